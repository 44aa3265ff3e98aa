/*
 * Holds the four login strings for a message that carries login details, with plain getters,
 * setters and toString.
 */
package com.brirarel.wbfw.client.jzcx.data.hmgsd;

/**
 * Login details. ip and mac are optional; HmgsdExplainer requires loginName and passWord.
 */
public class LoginInfo {
	private String ip;
	private String mac;
	private String loginName;
	private String passWord;
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	@Override
	public String toString() {
		return "LoginInfo [ip=" + ip + ", mac=" + mac + ", loginName=" + loginName + ", passWord=" + passWord + "]";
	}
	/**
	 * Arguments follow the field order ip, mac, loginName, passWord; the tests pass null for ip
	 * and expect an empty IP element, while an empty or null loginName or passWord makes
	 * HmgsdExplainer fail.
	 */
	public LoginInfo(String ip, String mac, String loginName, String passWord) {
		super();
		this.ip = ip;
		this.mac = mac;
		this.loginName = loginName;
		this.passWord = passWord;
	}
	public LoginInfo() {
		super();
	}
}
