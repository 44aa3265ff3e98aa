/*
 * Shared fixtures for the explainer tests: fill loads any message subclass with one known set of
 * values, and assertMessage parses an explainer's output and checks that those values come back.
 * The two methods are meant to be used as a pair, so a change to the data in fill must be mirrored
 * in the expected values here.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import static org.junit.Assert.assertEquals;

import com.brirarel.wbfw.client.jzcx.data.Body;
import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.DbSource;
import com.brirarel.wbfw.client.jzcx.data.EndUser;
import com.brirarel.wbfw.client.jzcx.data.FieldCondition;
import com.brirarel.wbfw.client.jzcx.data.Fields;
import com.brirarel.wbfw.client.jzcx.data.Header;
import com.brirarel.wbfw.client.jzcx.data.Item;
import com.brirarel.wbfw.client.jzcx.data.Method;
import com.brirarel.wbfw.client.jzcx.data.Value;
import com.brirarel.wbfw.client.jzcx.data.jzzl.JzzlRBSPMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Builds the test message and reads the explainers' XML back.
 */
final class TestMessages {
	private TestMessages() {
	}

	/** Fills the message with an end user and a Content item listed before a String item. */
	static <T extends JzzlRBSPMessage> T fill(T message) {
		// The sign result is set on each filled message, so assertMessage can tell which
		// explainers keep it and which drop it.
		CommonInfo commonInfo = new CommonInfo("110101198001015678", "李四", "刑侦支队");
		commonInfo.setSignResultStr("SIGNED");
		Header header = new Header();
		header.setCommonInfo(commonInfo);
		header.setCaseInfo(new CaseInfo("CASE-1", "案件一", "01", "核查", null));
		// Count is left unset: the explainers count the conditions themselves.
		Fields fields = new Fields();
		fields.setFieldConditions(Arrays.asList(new FieldCondition("AND", null, "PHONE", "=", "13800000000", null),
				new FieldCondition("OR", null, "NAME", "=", "王五", null)));
		Content content = new Content(header, new Body(new DbSource("DB1", "CM", "话单"), fields));

		List<Item> items = new ArrayList<Item>();
		// The Content item is added before the String item, yet assertMessage expects the String
		// item first in the output.
		items.add(new Item("contentItem", new Value("Content", content)));
		items.add(new Item("textItem", new Value("String", "abc")));
		message.setVersion("1.0");
		message.setSenderID("SENDER-1");
		message.setMethod(new Method(new EndUser("张三", "110101199001011234", "刑侦支队", null), "Query", items));
		return message;
	}

	static Element root(String xml) throws DocumentException {
		return DocumentHelper.parseText(xml).getRootElement();
	}

	/** Asserts that the XML holds the filled message, with or without Signresultstr. */
	static void assertMessage(String xml, boolean signresultstr) throws DocumentException {
		Element method = root(xml).element("Method");
		Element endUser = method.element("EndUser");
		assertEquals("张三", endUser.elementText("UserName"));
		assertEquals("110101199001011234", endUser.elementText("UserIDCard"));
		assertEquals("刑侦支队", endUser.elementText("UserDept"));
		// The end user was given a null fourth value, which must still appear as an empty
		// UserCertID element.
		assertEquals("", endUser.elementText("UserCertID"));
		assertEquals("Query", method.elementText("Name"));

		List<Element> items = method.element("Items").elements("Item");
		// Both items must survive, with the String item now at index 0 and the Content item at
		// index 1.
		assertEquals(2, items.size());
		assertEquals("textItem", items.get(0).elementText("Name"));
		assertEquals("String", items.get(0).element("Value").attributeValue("Type"));
		assertEquals("abc", items.get(0).element("Value").elementText("Data"));
		assertEquals("contentItem", items.get(1).elementText("Name"));

		Element content = items.get(1).element("Value").element("Data").element("Content");
		Element dbSource = content.element("Body").element("DbSource");
		// DbSource carries its name and carrier as attributes and its third value as element text.
		assertEquals("DB1", dbSource.attributeValue("name"));
		assertEquals("CM", dbSource.attributeValue("carrier"));
		assertEquals("话单", dbSource.getText());
		Element fields = content.element("Body").element("Fields");
		// Two conditions were given and no count set, so Count must read 2.
		assertEquals("2", fields.attributeValue("Count"));
		assertEquals(2, fields.elements("FieldCondition").size());

		Element signResult = content.element("Header").element("CommonInfo").element("Signresultstr");
		// When signresultstr is false the element must be absent entirely, not merely empty.
		assertEquals(signresultstr ? "SIGNED" : null, signResult == null ? null : signResult.getText());
	}
}
