/*
 * Carries one unit record: its id, name, owning member code and name, tenant code and data state.
 */
package cn.com.qj.bff.domain.rs;

public class RsUnitDomain {
	/**
	 * RsUnitService assigns this on save from its own counter, so any id passed in on save is
	 * overwritten.
	 */
	private Integer unitId;
	private String unitName;
	private String memberCode;
	private String memberName;
	private String tenantCode;
	/**
	 * Saving always sets this to 0, and updateUnitState changes it only when the caller's expected
	 * old state matches.
	 */
	private Integer dataState;

	public Integer getUnitId() {
		return unitId;
	}

	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
