/*
 * Turns a JdwlRBSPMessageData message into an RBSPMessage XML tree with dom4j, then returns it as
 * a string or writes it to a file. Both public methods go through parseToDocument. That method
 * runs the end-user and content-header checks first and builds the tree only after they pass. The
 * two private add methods each fill one Item element, and writer serializes a finished document. A
 * null value leaves its element empty rather than dropping it, so the element layout stays fixed.
 * When the message's produceXml flag is set, every parse also writes a copy to a file named after
 * the message class.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.FieldCondition;
import com.brirarel.wbfw.client.jzcx.data.Fields;
import com.brirarel.wbfw.client.jzcx.data.Item;
import com.brirarel.wbfw.client.jzcx.data.jdwl.JdwlRBSPMessageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * @ClassName： JdwlExplainer
 * @Description:介质接收与处理 解析事项
 */
public class JdwlExplainer {
	/**
	 * @Title:parseToXmlStr
	 * @Description: 解析到XML字符串
	 * @param messageEntity
	 * @return String xml字符串
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static String parseToXmlStr(JdwlRBSPMessageData messageEntity) throws DocumentException, IOException {
		// The returned string is not pretty-printed. If produceXml is set, a file is still written
		// as a side effect before the string comes back.
		return parseToDocument(messageEntity).asXML();
	}

	/**
	 * @Title:parseAndSaveAsFile
	 * @Description:解析保存到XML文件中
	 * @param messageEntity
	 * @param targetFilePath void
	 * @throws IOException
	 */
	public static void parseAndSaveAsFile(JdwlRBSPMessageData messageEntity, String targetFilePath) throws IOException {
		// writer appends ".xml" to the given path, so "out/msg" becomes out/msg.xml and "msg.xml"
		// becomes msg.xml.xml. With produceXml set, a second file named after the message class is
		// also written during the parse.
		try {
			writer(parseToDocument(messageEntity), targetFilePath);
		} catch (DocumentException e) {
			// A validation failure reaches the caller here as an IOException wrapping the
			// DocumentException. A write failure from writer passes through as its own
			// IOException.
			throw new IOException(e);
		}
	}

	/**
	 * @Title:parseToDocument
	 * @Description: 解析为DOM4J的Document对象
	 * @param messageEntity
	 * @return Document
	 * @throws DocumentException
	 * @throws IOException
	 */
	private static Document parseToDocument(JdwlRBSPMessageData messageEntity) throws DocumentException, IOException {

		/* 数据校验 */
		try {
			// All checks run before any element is created. Any exception ends in the catch below,
			// which prints the stack trace and rethrows it as a DocumentException. That includes a
			// NullPointerException from a missing method, end user, item list or item value. Past
			// this block, the getters used below for those objects therefore return non-null values.
			messageEntity.getMethod().getEndUser().check();

			// Only Content items have their header checked. String items and data of any other
			// type pass without a check.
			List<Item> list = messageEntity.getMethod().getItems();
			for (Item item : list) {
				Object obj = item.getValue().getData();
				if (obj instanceof Content) {
					((Content) obj).getHeader().check();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Invalid input is reported as a DocumentException that carries the original error.
			throw new DocumentException(e.getMessage(), e);
		}

		/* 解析Document */

		Document document = DocumentHelper.createDocument();

		// Each call builds a new document, and the class keeps no fields, so calls share no state.
		Element root = document.addElement("RBSPMessage");

		Element version = root.addElement("Version");
		// null 不添加text
		String versionText = messageEntity.getVersion();
		if (versionText != null) {
			version.addText(versionText);
		}

		Element senderID = root.addElement("SenderID");
		String senderIDText = messageEntity.getSenderID();
		// null 不添加text
		if (senderIDText != null) {
			senderID.addText(senderIDText);
		}
		
		// These three root children are always written empty, because no value of the message
		// feeds them.
		root.addElement("TimeStamp");
		root.addElement("Validity");
		root.addElement("Security");

		Element method = root.addElement("Method");

		// The end user passed its check above, so the getters below read a non-null object. Each
		// of its four values may still be null, and then its element stays empty.
		Element endUser = method.addElement("EndUser");

		Element userNameEle = endUser.addElement("UserName");
		String userNameEleText = messageEntity.getMethod().getEndUser().getUserName();
		if (userNameEleText != null) {
			userNameEle.addText(userNameEleText);
		}

		Element userIDCardEle = endUser.addElement("UserIDCard");
		String userIDCardEleText = messageEntity.getMethod().getEndUser().getUserIDCard();
		if (userIDCardEleText != null) {
			userIDCardEle.addText(userIDCardEleText);
		}

		Element userDeptEle = endUser.addElement("UserDept");
		String userDeptEleText = messageEntity.getMethod().getEndUser().getUserDept();
		if (userDeptEleText != null) {
			userDeptEle.addText(userDeptEleText);
		}

		Element userCertIDEle = endUser.addElement("UserCertID");
		String userCertIDEleText = messageEntity.getMethod().getEndUser().getUserCertID();
		if (userCertIDEleText != null) {
			userCertIDEle.addText(userCertIDEleText);
		}

		Element nameEle = method.addElement("Name");
		String nameEleText = messageEntity.getMethod().getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}

		// Items is filled in two passes: first every String item, then every Content item, each
		// pass in list order. For the list [Content A, String B, Content C] the output order is B,
		// A, C. An item whose data is null or of another type gets no element.
		Element items = method.addElement("Items");
		// 先填入字符串类型的Item
		List<Item> list = messageEntity.getMethod().getItems();
		for (Item item : list) {

			Object obj = item.getValue().getData();
			if (obj instanceof String) {
				addInfoTypeEle(items, item);
			}
		}
		for (Item item : list) {

			Object obj = item.getValue().getData();
			if (obj instanceof Content) {
				addInfoSetEle(items, item);
			}
		}

		// The file goes to the simple class name plus .xml in the working directory, replacing any
		// file already there. Its full path is printed to standard output.
		if (messageEntity.isProduceXml()) {
			// 写入到 ‘类名.xml’
			String name = messageEntity.getClass().getSimpleName();
			File file = writer(document, name);
			System.out.println(file.getCanonicalPath());
		}

		return document;
	}

	/**
	 * Writes Item with Name and Value/Data for an item whose data is a String; the caller's
	 * instanceof test guarantees the cast below. The Type attribute is copied from the item value
	 * as it is.
	 */
	private static void addInfoTypeEle(Element items, Item item) {
		Element itemEle = items.addElement("Item");
		Element nameEle = itemEle.addElement("Name");
		// null 不添加text
		String nameEleText = item.getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}

		Element valueEle = itemEle.addElement("Value");
		valueEle.addAttribute("Type", item.getValue().getType());

		String data = (String) item.getValue().getData();

		Element dataEle = valueEle.addElement("Data");
		if (data != null) {
			dataEle.addText(data);
		}
	}

	/**
	 * Writes one Item whose Data holds a Content tree: a Header with RequestID, CommonInfo and
	 * CaseInfo, then a Body with DbSource and Fields. Only the header went through check() in
	 * parseToDocument. The header's CommonInfo and CaseInfo, the body, its DbSource and its Fields
	 * list are dereferenced directly, so the caller must supply all of them.
	 */
	private static void addInfoSetEle(Element items, Item item) {
		Element itemEle = items.addElement("Item");
		Element nameEle = itemEle.addElement("Name");
		// null 不添加text
		String nameEleText = item.getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}

		Element valueEle = itemEle.addElement("Value");
		valueEle.addAttribute("Type", item.getValue().getType());

		Content content = (Content) item.getValue().getData();

		Element dataElm = valueEle.addElement("Data");

		Element contentElm = dataElm.addElement("Content");

		Element header = contentElm.addElement("Header");

		Element requestIDEle = header.addElement("RequestID");
		// null 不添加text
		String requestIDEleText = content.getHeader().getRequestID();
		if (requestIDEleText != null) {
			requestIDEle.addText(requestIDEleText);
		}

		CommonInfo commonInfo = content.getHeader().getCommonInfo();
		Element commonInfoElm = header.addElement("CommonInfo");

		// Tag names are written exactly as spelled here, including case: approveID, approveName,
		// DeptName, Signresultstr.
		Element approveIDEle = commonInfoElm.addElement("approveID");
		// null 不添加text
		String approveIDEleText = commonInfo.getApproveID();
		if (approveIDEleText != null) {
			approveIDEle.addText(approveIDEleText);
		}

		Element approveNameEle = commonInfoElm.addElement("approveName");
		// null 不添加text
		String approveNameEleText = commonInfo.getApproveName();
		if (approveNameEleText != null) {
			approveNameEle.addText(approveNameEleText);
		}

		Element deptNameEle = commonInfoElm.addElement("DeptName");
		// null 不添加text
		String deptNameEleText = commonInfo.getDeptName();
		if (deptNameEleText != null) {
			deptNameEle.addText(deptNameEleText);
		}

		Element signResultStrEle = commonInfoElm.addElement("Signresultstr");
		// null 不添加text
		String signResultStrEleText = commonInfo.getSignResultStr();
		if (signResultStrEleText != null) {
			signResultStrEle.addText(signResultStrEleText);
		}

		CaseInfo caseInfo = content.getHeader().getCaseInfo();
		Element caseInfoElm = header.addElement("CaseInfo");

		Element caseIDEle = caseInfoElm.addElement("CaseID");
		// null 不添加text
		String caseIDEleText = caseInfo.getCaseID();
		if (caseIDEleText != null) {
			caseIDEle.addText(caseIDEleText);
		}

		Element caseNameEle = caseInfoElm.addElement("CaseName");
		// null 不添加text
		String caseNameEleText = caseInfo.getCaseName();
		if (caseNameEleText != null) {
			caseNameEle.addText(caseNameEleText);
		}

		Element casePropertyEle = caseInfoElm.addElement("CaseProperty");
		// null 不添加text
		String casePropertyEleText = caseInfo.getCaseProperty();
		if (casePropertyEleText != null) {
			casePropertyEle.addText(casePropertyEleText);
		}

		Element caseCauseEle = caseInfoElm.addElement("CaseCause");
		// null 不添加text
		String caseCauseEleText = caseInfo.getCaseCause();
		if (caseCauseEleText != null) {
			caseCauseEle.addText(caseCauseEleText);
		}

		Element caseResumeEle = caseInfoElm.addElement("CaseResume");
		// null 不添加text
		String caseResumeEleText = caseInfo.getCaseResume();
		if (caseResumeEleText != null) {
			caseResumeEle.addText(caseResumeEleText);
		}

		Element body = contentElm.addElement("Body");

		Element dbSource = body.addElement("DbSource");

		// The name and carrier values become attributes of DbSource and the business value becomes
		// its text, so DbSource gets no child elements.
		dbSource.addAttribute("name", content.getBody().getDbSource().getName());
		dbSource.addAttribute("carrier", content.getBody().getDbSource().getCarrier());

		String businessText = content.getBody().getDbSource().getBusiness();
		if (businessText != null) {
			dbSource.addText(businessText);
		}

		Element fieldsElm = body.addElement("Fields");

		Fields fields = content.getBody().getFields();

		List<FieldCondition> fieldConditionList = fields.getFieldConditions();

		// Count is the list size. Three conditions give Count="3" and three FieldCondition
		// children, and an empty list gives Count="0" and no children.
		Integer count = fieldConditionList.size();

		fieldsElm.addAttribute("Count", String.valueOf(count));

		Iterator<FieldCondition> iteratorField = fieldConditionList.iterator();
		while (iteratorField.hasNext()) {
			Element fieldConditionElm = fieldsElm.addElement("FieldCondition");

			FieldCondition fieldCondition = iteratorField.next();

			// All six children are created before any text is set, so their order stays
			// LogicCaculation, LeftBracket, LeftValue, ConditionCalculation, RightValue,
			// RightBracket whichever values are null. Both bracket elements always stay empty.
			Element logicCaculationElm = fieldConditionElm.addElement("LogicCaculation");

			fieldConditionElm.addElement("LeftBracket");

			Element leftValueElm = fieldConditionElm.addElement("LeftValue");

			Element conditionCaculationElm = fieldConditionElm.addElement("ConditionCalculation");

			Element rightValueElm = fieldConditionElm.addElement("RightValue");

			fieldConditionElm.addElement("RightBracket");

			String logicCaculationText = fieldCondition.getLogicCaculation();
			if (logicCaculationText != null) {
				logicCaculationElm.addText(logicCaculationText);
			}
			String leftValueText = fieldCondition.getLeftValue();
			if (leftValueText != null) {
				leftValueElm.addText(leftValueText);
			}
			String conditionCalculationText = fieldCondition.getConditionCalculation();
			if (conditionCalculationText != null) {
				conditionCaculationElm.addText(conditionCalculationText);
			}
			String rightValueText = fieldCondition.getRightValue();
			if (rightValueText != null) {
				rightValueElm.addText(rightValueText);
			}

		}

	}

	// 美化
	private static File writer(Document document, String name) throws IOException {

		// Pretty-print adds indentation and line breaks, unlike the single-line string from asXML.
		OutputFormat outputFormat = OutputFormat.createPrettyPrint();

		// The declared encoding matches the UTF-8 stream writer below, so the XML declaration
		// agrees with the bytes on disk.
		outputFormat.setEncoding("utf-8");

		// A relative name resolves against the working directory. FileOutputStream creates the
		// file or truncates an existing one.
		File file = new File(name + ".xml");

		XMLWriter xmlWriter = new XMLWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"), outputFormat);

		try {
			xmlWriter.write(document);
			xmlWriter.flush();
		} finally {
			try {
				// Closed even when the write fails. A failure on close is only printed; after a
				// good write the data is already flushed and the file is still returned.
				xmlWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// parseToDocument uses the returned file to print its canonical path; parseAndSaveAsFile
		// ignores it.
		return file;
	}
}
