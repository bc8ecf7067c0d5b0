/*
 * Carries one JSON answer: a data object on success, or an error code and message on failure.
 */
package cn.com.qj.bff.core.bean;

public class HtmlJsonReBean {
	public static final String ERRORCODE = "error";
	private String errorCode;
	private String msg;
	private Object dataObj;

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public HtmlJsonReBean(String errorCode, String msg) {
		this.errorCode = errorCode;
		this.msg = msg;
	}

	/**
	 * The data constructor leaves errorCode null, so it counts as success even when the data is
	 * null.
	 */
	public boolean isSuccess() {
		return null == errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public Object getDataObj() {
		return dataObj;
	}
}
