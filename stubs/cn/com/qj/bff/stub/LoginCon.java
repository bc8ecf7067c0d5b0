// Stand-in for the sign-in service, which is not part of this code: puts the given user into the HTTP session.
package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginCon {
	@RequestMapping("/login.json")
	@ResponseBody
	public HtmlJsonReBean login(HttpServletRequest request, UserSession userSession) {
		request.getSession().setAttribute(UserSession.class.getName(), userSession);
		return new HtmlJsonReBean(userSession);
	}
}
