/*
 * Holds the signed-in user's code and name, kept in the HTTP session under this class's full name.
 */
package cn.com.qj.bff.core.auth;

public class UserSession {
	private String userPcode;
	private String userName;

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
