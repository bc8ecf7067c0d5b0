/*
 * Base for controllers, giving a logger, the session user and a parameter map stamped with the
 * configured tenant code.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvcController {
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Value("${tenantCode}")
	private String tenantCode;

	protected abstract String getContext();

	protected UserSession getUserSession(HttpServletRequest request) {
		return BaseInterUtil.getUserSession(request);
	}

	/**
	 * Ignores the request and returns the configured code.
	 */
	protected String getTenantCode(HttpServletRequest request) {
		return tenantCode;
	}

	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> paramMap = new HashMap<>();
		// Only the first value of each parameter is kept, as a String.
		request.getParameterMap().forEach((key, values) -> paramMap.put(key, values[0]));
		// This is put last, so it overrides any tenantCode the client sent.
		paramMap.put("tenantCode", getTenantCode(request));
		return paramMap;
	}
}
