/*
 * Runs each explainer over the same filled message and checks the XML through
 * TestMessages.assertMessage, then covers the file-writing paths and the failure path.
 * JzcxExplainer output is expected without Signresultstr, while the Dxyhdjzl, Dxyhthjl and Jdwl
 * explainers are expected to keep it. Failures are expected as wrapped exceptions whose cause is
 * the NoValueException from a check.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import static com.brirarel.wbfw.client.jzcx.explainer.TestMessages.assertMessage;
import static com.brirarel.wbfw.client.jzcx.explainer.TestMessages.fill;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.dxyhdjzl.DxyhdjzlRBSPMessage;
import com.brirarel.wbfw.client.jzcx.data.dxyhthjl.DxyhthjlRBSPMessage;
import com.brirarel.wbfw.client.jzcx.data.hmgsd.HmgsdRbspMessageData;
import com.brirarel.wbfw.client.jzcx.data.jdwl.JdwlRBSPMessageData;
import com.brirarel.wbfw.client.jzcx.data.jzzl.JzzlRBSPMessage;
import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExplainersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void jzcxExplainer() throws Exception {
		assertMessage(JzcxExplainer.parseToXmlStr(fill(new JzzlRBSPMessage())), false);
	}

	@Test
	public void dxyhdjzlExplainer() throws Exception {
		assertMessage(DxyhdjzlExplainer.parseToXmlStr(fill(new DxyhdjzlRBSPMessage())), true);
	}

	@Test
	public void dxyhthjlExplainer() throws Exception {
		assertMessage(DxyhthjlExplainer.parseToXmlStr(fill(new DxyhthjlRBSPMessage())), true);
	}

	@Test
	public void jdwlExplainer() throws Exception {
		assertMessage(JdwlExplainer.parseToXmlStr(fill(new JdwlRBSPMessageData())), true);
	}

	@Test
	public void parseAndSaveAsFileWritesPrettyUtf8ToPathPlusXml() throws Exception {
		String target = new File(folder.getRoot(), "out").getPath();
		JzcxExplainer.parseAndSaveAsFile(fill(new JzzlRBSPMessage()), target);

		File file = new File(target + ".xml");
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The saved file starts with a utf-8 XML declaration and indents child elements by two
		// spaces under the root.
		assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		assertTrue(text, text.contains("\n  <Version>1.0</Version>"));
		// Reading the file back and serialising it again lets the same content assertions run on
		// the saved copy.
		assertMessage(new SAXReader().read(file).asXML(), false);
	}

	@Test
	public void produceXmlAlsoWritesClassNamedFileInWorkingDirectory() throws Exception {
		// The copy is named after the message class's simple name and written to the working
		// directory, so it is deleted before the test to stop a leftover file from passing it, and
		// again afterwards.
		File copy = new File("JzzlRBSPMessage.xml");
		copy.delete();
		try {
			JzzlRBSPMessage message = fill(new JzzlRBSPMessage());
			message.setProduceXml(true);
			JzcxExplainer.parseToXmlStr(message);
			assertTrue(copy.isFile());
			assertMessage(new SAXReader().read(copy).asXML(), false);
		} finally {
			copy.delete();
		}
	}

	@Test
	public void failedCheckThrowsItsErrorAndWritesNoFile() throws Exception {
		final JzzlRBSPMessage noCaseID = fill(new JzzlRBSPMessage());
		Content content = (Content) noCaseID.getMethod().getItems().get(0).getValue().getData();
		// An empty caseID deep in the Content header is enough to fail the whole conversion.
		content.getHeader().getCaseInfo().setCaseID("");
		assertCheckError("caseID", assertThrows(DocumentException.class, () -> JzcxExplainer.parseToXmlStr(noCaseID)));

		final String target = new File(folder.getRoot(), "out").getPath();
		final JzzlRBSPMessage jzzl = noUserName(new JzzlRBSPMessage());
		// Saving wraps the failure once more: the IOException's cause carries the field name and
		// has the NoValueException as its own cause.
		assertCheckError("userName", assertThrows(IOException.class, () -> JzcxExplainer.parseAndSaveAsFile(jzzl, target)).getCause());
		// No file is left behind when the check fails.
		assertFalse(new File(target + ".xml").exists());

		final DxyhdjzlRBSPMessage dxyhdjzl = noUserName(new DxyhdjzlRBSPMessage());
		assertCheckError("userName", assertThrows(DocumentException.class, () -> DxyhdjzlExplainer.parseToXmlStr(dxyhdjzl)));
		final DxyhthjlRBSPMessage dxyhthjl = noUserName(new DxyhthjlRBSPMessage());
		assertCheckError("userName", assertThrows(DocumentException.class, () -> DxyhthjlExplainer.parseToXmlStr(dxyhthjl)));
		final JdwlRBSPMessageData jdwl = noUserName(new JdwlRBSPMessageData());
		assertCheckError("userName", assertThrows(DocumentException.class, () -> JdwlExplainer.parseToXmlStr(jdwl)));
		final HmgsdRbspMessageData hmgsd = noUserName(new HmgsdRbspMessageData());
		assertCheckError("userName", assertThrows(DocumentException.class, () -> HmgsdExplainer.parseToXmlStr(hmgsd)));
	}

	/**
	 * Fills any message type and then empties the user name, returning the same instance so its
	 * concrete type is kept.
	 */
	private static <T extends JzzlRBSPMessage> T noUserName(T message) {
		fill(message).getMethod().getEndUser().setUserName("");
		return message;
	}

	/**
	 * Expects the given exception to have a NoValueException cause and a message beginning with
	 * the field name.
	 */
	private static void assertCheckError(String field, Throwable e) {
		assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NoValueException);
		assertTrue(e.getMessage(), e.getMessage().startsWith(field));
	}
}
