/*
 * Checks how HmgsdExplainer writes the login details and rejects missing ones. The rest of the
 * message must still match TestMessages.assertMessage, without Signresultstr.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import static com.brirarel.wbfw.client.jzcx.explainer.TestMessages.assertMessage;
import static com.brirarel.wbfw.client.jzcx.explainer.TestMessages.fill;
import static com.brirarel.wbfw.client.jzcx.explainer.TestMessages.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.brirarel.wbfw.client.jzcx.data.hmgsd.HmgsdRbspMessageData;
import com.brirarel.wbfw.client.jzcx.data.hmgsd.LoginInfo;
import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Element;
import org.junit.Test;

public class HmgsdExplainerTest {
	@Test
	public void hmgsdExplainerWritesLoginInfoAfterSenderID() throws Exception {
		HmgsdRbspMessageData message = fill(new HmgsdRbspMessageData());
		message.setLoginInfo(new LoginInfo(null, "00-1A-2B-3C-4D-5E", "zhangsan", "secret"));
		String xml = HmgsdExplainer.parseToXmlStr(message);
		assertMessage(xml, false);

		// Position matters here: SenderID is the second top-level element and LoginInfo must
		// follow it directly.
		List<Element> top = root(xml).elements();
		assertEquals("SenderID", top.get(1).getName());
		Element loginInfo = top.get(2);
		assertEquals("LoginInfo", loginInfo.getName());
		List<String> names = new ArrayList<String>();
		for (Element child : loginInfo.elements()) {
			names.add(child.getName());
		}
		// Children appear in this fixed order even when a value is null.
		assertEquals(Arrays.asList("IP", "MAC", "LoginName", "PassWord"), names);
		// A null ip still produces an IP element, read back as empty text rather than null.
		assertEquals("", loginInfo.elementText("IP"));
		assertEquals("00-1A-2B-3C-4D-5E", loginInfo.elementText("MAC"));
		assertEquals("zhangsan", loginInfo.elementText("LoginName"));
		assertEquals("secret", loginInfo.elementText("PassWord"));
	}

	@Test
	public void loginNameAndPasswordAreRequired() {
		final HmgsdRbspMessageData noLoginName = fill(new HmgsdRbspMessageData());
		noLoginName.setLoginInfo(new LoginInfo(null, null, "", "secret"));
		// Unlike the user name check, a missing login detail surfaces as a bare NoValueException,
		// not wrapped in a DocumentException, and its message is compared exactly.
		NoValueException e = assertThrows(NoValueException.class, () -> HmgsdExplainer.parseToXmlStr(noLoginName));
		assertEquals("登录名称不能为空！", e.getMessage());

		final HmgsdRbspMessageData noPassword = fill(new HmgsdRbspMessageData());
		// A null password fails the same way as an empty login name.
		noPassword.setLoginInfo(new LoginInfo(null, null, "zhangsan", null));
		e = assertThrows(NoValueException.class, () -> HmgsdExplainer.parseToXmlStr(noPassword));
		assertEquals("密码不能为空！", e.getMessage());
	}
}
