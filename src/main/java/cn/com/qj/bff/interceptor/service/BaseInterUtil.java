/*
 * Reads the signed-in user from the HTTP session, keyed by the UserSession class name.
 */
package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.core.auth.UserSession;

import javax.servlet.http.HttpServletRequest;

public class BaseInterUtil {
	public static UserSession getUserSession(HttpServletRequest request) {
		return (UserSession) request.getSession().getAttribute(UserSession.class.getName());
	}

	public static String getMemberCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		// Yields null when nobody is signed in, and otherwise the user code, which serves as the
		// member code.
		return null == userSession ? null : userSession.getUserPcode();
	}
}
