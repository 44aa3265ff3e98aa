/*
 * Assembles a query message from the end user down to a single phone-number condition, then hands
 * it to JzcxExplainer twice: once to print the XML text and once to write it to a file. The nested
 * objects are built inside out, so each constructor receives finished parts; the explainer calls
 * throw if a required field is missing, and main passes that on.
 */
package com.brirarel.wbfw.client.jzcx;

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
import com.brirarel.wbfw.client.jzcx.explainer.JzcxExplainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one query message as a caller would, prints its XML and saves it to target/example.xml.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		EndUser endUser = new EndUser("Zhang San", "110101199001011234", "Query Office", null);

		Header header = new Header();
		header.setCommonInfo(new CommonInfo("110101198001015678", "Li Si", "Query Office"));
		header.setCaseInfo(new CaseInfo("CASE-001", "Sample case", "01", "Account check", null));
		FieldCondition condition = new FieldCondition("AND", "", "PHONE", "=", "13800000000", "");
		// The count of 1 is given to match the one condition in the list.
		Fields fields = new Fields(1, Arrays.asList(condition));
		Body body = new Body(new DbSource("JZCX", "01", "query"), fields);

		List<Item> items = new ArrayList<Item>();
		items.add(new Item("QueryType", new Value("String", "1")));
		items.add(new Item("QueryContent", new Value("Content", new Content(header, body))));

		JzzlRBSPMessage message = new JzzlRBSPMessage();
		message.setVersion("1.0");
		message.setSenderID("SENDER-01");
		message.setMethod(new Method(endUser, "Query", items));

		System.out.println(JzcxExplainer.parseToXmlStr(message));
		JzcxExplainer.parseAndSaveAsFile(message, "target/example");
	}
}
