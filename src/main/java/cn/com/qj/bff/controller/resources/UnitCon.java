/*
 * Spring MVC controller serving JSON endpoints under /web/rs/unit that create, fetch, update,
 * delete, page-query and change the state of unit records, handing each request to RsUnitService.
 * Writes stamp the tenant code taken from the request. Saves also copy the member code and name
 * from the user session. updateUnit, deleteUnit and deleteUnitForDel first load the existing
 * record with getUnit and return an error bean if it is absent. The only state is the two injected
 * services and a constant log prefix.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsUnitDomain;
import cn.com.qj.bff.domain.rs.RsUnitReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.rs.RsUnitService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 商品服务(单位维护)
 * </p>
 *
 *
 */
@Controller
@RequestMapping(value="/web/rs/unit", name="商品服务(单位维护)")
public class UnitCon extends SpringmvcController {
	/**
	 * Prefix for log keys; each method appends its own name, giving for example
	 * "rs.unit.con.saveUnit".
	 */
	private static String CODE = "rs.unit.con";

	@Override
    protected String getContext() {
    	return "unit";
    }

	@Autowired
    private UserService userService;

	@Autowired
    private RsUnitService rsUnitService;

    @RequestMapping(value="saveUnit.json", name="增加商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean saveUnit(HttpServletRequest request, RsUnitDomain rsUnitDomain) {
    	// A missing domain is rejected before the session is read, with an ERRORCODE bean whose
    	// message is "null".
    	if (null == rsUnitDomain) {
            this.logger.error(CODE + ".saveUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
		if (null == userSession) {
			// Without a session this endpoint returns an empty body, not an error bean as the
			// update and delete endpoints do.
			return null;
		}

        // Owner and tenant fields come from the session and request, overwriting whatever the
        // client bound into them.
        rsUnitDomain.setMemberCode(userSession.getUserPcode());
		rsUnitDomain.setMemberName(userSession.getUserName());
		rsUnitDomain.setTenantCode(getTenantCode(request));
        return rsUnitService.saveUnit(rsUnitDomain);
    }
/**
 * 单位配置管理平台
 */
	@RequestMapping(value = "saveUnitForAdd.json", name = "单位配置-新增")
	@ResponseBody
	public HtmlJsonReBean saveUnitForAdd(HttpServletRequest request, RsUnitDomain rsUnitDomain) {
		// Same flow as saveUnit, including its log key and the saveUnit service call.
		if (null == rsUnitDomain) {
			this.logger.error(CODE + ".saveUnit", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return null;
		}

		rsUnitDomain.setMemberCode(userSession.getUserPcode());
		rsUnitDomain.setMemberName(userSession.getUserName());
		rsUnitDomain.setTenantCode(getTenantCode(request));
		return rsUnitService.saveUnit(rsUnitDomain);
	}

    @RequestMapping(value="getUnit.json", name="获取商品服务(单位维护)信息")
    @ResponseBody
    public RsUnitReDomain getUnit(Integer unitId) {
        // A missing unitId gives a null response body rather than an error bean.
        if(StringUtils.isBlank(unitId)){
    		this.logger.error(CODE + ".getUnit", "param is null");
            return null;
    	}
		return rsUnitService.getUnit(unitId);
    }

    @RequestMapping(value="updateUnit.json", name="更新商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean updateUnit(HttpServletRequest request, RsUnitDomain rsUnitDomain) {
        UserSession userSession = getUserSession(request);
		// A session is required and must carry a non-blank user pcode.
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

        // The id is needed to load the existing record before updating it.
        if (null == rsUnitDomain.getUnitId()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // A stale or unknown id returns the "data does not exist, please refresh" message instead
        // of reaching updateUnit.
        RsUnitReDomain rsUnitReDomain = rsUnitService.getUnit(rsUnitDomain.getUnitId());
        if (null == rsUnitReDomain) {
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据不存在,请刷新重试");
        }
    	if (null == rsUnitDomain) {
            this.logger.error(CODE + ".updateUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

		// Only the tenant code is stamped on update; member fields keep whatever the request
		// bound.
		rsUnitDomain.setTenantCode(getTenantCode(request));
        return rsUnitService.updateUnit(rsUnitDomain);
    }
	@RequestMapping(value = "updateUnitForEdit.json", name = "单位配置-编辑确定")
	@ResponseBody
	public HtmlJsonReBean updateUnitForEdit(HttpServletRequest request, RsUnitDomain rsUnitDomain) {
		// This variant skips the session and existence checks that updateUnit performs and goes
		// straight to the service.
		if (null == rsUnitDomain) {
			this.logger.error(CODE + ".updateUnit", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		rsUnitDomain.setTenantCode(getTenantCode(request));
		return rsUnitService.updateUnit(rsUnitDomain);
	}

    @RequestMapping(value="deleteUnit.json", name="删除商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean deleteUnit(HttpServletRequest request, Integer unitId) {
    	// The id is checked first, then the session, then existence; only after all three pass is
    	// deleteUnit called.
    	if (StringUtils.isBlank(unitId)) {
    		this.logger.error(CODE + ".deleteUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

		// Loading the record first turns a missing id into a readable error instead of a
		// service-side failure.
		RsUnitReDomain rsUnitReDomain = rsUnitService.getUnit(unitId);
        if (null == rsUnitReDomain) {
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据不存在,请刷新重试");
        }

        return rsUnitService.deleteUnit(unitId);
    }

	@RequestMapping(value = "deleteUnitForDel.json", name = "单位配置-删除确定")
	@ResponseBody
	public HtmlJsonReBean deleteUnitForDel(HttpServletRequest request, Integer unitId) {
		// Mirrors deleteUnit step for step, including its log key.
		if (StringUtils.isBlank(unitId)) {
			this.logger.error(CODE + ".deleteUnit", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

		RsUnitReDomain rsUnitReDomain = rsUnitService.getUnit(unitId);
		if (null == rsUnitReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据不存在,请刷新重试");
		}

		return rsUnitService.deleteUnit(unitId);
	}

    @RequestMapping(value="queryUnitPage.json", name="查询商品服务(单位维护)分页列表")
    @ResponseBody
    public SupQueryResult<RsUnitReDomain> queryUnitPage(HttpServletRequest request) {
        // Every request parameter becomes a query key, and the order and fuzzy flags are added on
        // top.
        Map<String, Object> paramMap = assemMapParam(request);
        if(null != paramMap){
            paramMap.put("order", true);
            paramMap.put("fuzzy", true);
        }
		// unitName is copied only when non-blank, so an empty search box leaves the name filter
		// off.
		String unitName = request.getParameter("unitName");
		if(StringUtils.isNotBlank(unitName)){
			paramMap.put("unitName", unitName);
		}
		/**
		 * 单位配置
		 */
		paramMap.remove("channelCode");
		paramMap.put("memberCode",BaseInterUtil.getMemberCode(request));

		return rsUnitService.queryUnitPage(paramMap);
    }

    @RequestMapping(value="updateUnitState.json", name="更新商品服务(单位维护)状态")
    @ResponseBody
    public HtmlJsonReBean updateUnitState(String unitId, Integer dataState, Integer oldDataState) {
    	if (StringUtils.isBlank(unitId)) {
    		this.logger.error(CODE + ".updateUnitState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    	// unitId arrives as a String and is parsed here, so a non-numeric value makes
    	// Integer.valueOf throw NumberFormatException; both states are passed as given, with null
    	// as the fourth argument.
    	return rsUnitService.updateUnitState(Integer.valueOf(unitId), dataState, oldDataState, null);
    }

}
