package com.brirarel.wbfw.client.jzcx.data.hmgsd;

import com.brirarel.wbfw.client.jzcx.data.jzzl.JzzlRBSPMessage;

/**
 * Adds the login details that HmgsdExplainer writes after SenderID. Its simple name becomes the
 * file name written when produceXml is set.
 */
public class HmgsdRbspMessageData extends JzzlRBSPMessage{
	private LoginInfo loginInfo;
	public LoginInfo getLoginInfo() {
		return loginInfo;
	}
	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}
}
