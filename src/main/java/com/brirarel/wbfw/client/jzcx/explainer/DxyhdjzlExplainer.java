/*
 * Turns a DxyhdjzlRBSPMessage into a dom4j XML document, then returns it as a string or saves it
 * to a file. Both public entry points go through parseToDocument. That method first runs the
 * message's check() calls, then builds the RBSPMessage tree by hand, handing each item to
 * addInfoTypeEle or addInfoSetEle according to the type of its data. writer pretty-prints a
 * document to name.xml in UTF-8 and serves both the caller's target path and the optional
 * produceXml copy. A null text value leaves its element present but empty, so the element layout
 * stays fixed.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.FieldCondition;
import com.brirarel.wbfw.client.jzcx.data.Fields;
import com.brirarel.wbfw.client.jzcx.data.Item;
import com.brirarel.wbfw.client.jzcx.data.dxyhdjzl.DxyhdjzlRBSPMessage;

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

public class DxyhdjzlExplainer {
	public static String parseToXmlStr(DxyhdjzlRBSPMessage messageEntity) throws DocumentException, IOException {
		// asXML gives the compact form without the pretty-print layout that writer applies.
		return parseToDocument(messageEntity).asXML();
	}
	
	/**
	 * targetFilePath gets ".xml" appended in writer, so "out/a" is written to out/a.xml. If
	 * produceXml is set, a second file is also written.
	 */
	public static void parseAndSaveAsFile(DxyhdjzlRBSPMessage messageEntity,String targetFilePath) throws IOException {
		try {
			writer(parseToDocument(messageEntity),targetFilePath);
		} catch (DocumentException e) {
			// Wrapped so callers of this method handle a single checked exception type.
			throw new IOException(e);
		}
	}
	
	/**
	 * Any exception from the checks is printed and rethrown as a DocumentException, so nothing is
	 * built from a message that fails them.
	 */
	private static Document parseToDocument(DxyhdjzlRBSPMessage messageEntity) throws DocumentException, IOException {
		try {
			// An end user or method that is null fails here with a NullPointerException, which the
			// catch turns into a DocumentException.
			messageEntity.getMethod().getEndUser().check();
			List<Item> list = messageEntity.getMethod().getItems();
			for (Item item : list) {
				Object obj = item.getValue().getData();
				// Only items carrying Content have a header to check. String items pass without a
				// check.
				if(obj instanceof Content) {
					((Content)obj).getHeader().check();
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw new DocumentException(e.getMessage(), e);
		}
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("RBSPMessage");
		Element version = root.addElement("Version");
		String versionText = messageEntity.getVersion();
		if(versionText != null) {
			version.addText(versionText);
		}
		Element senderID = root.addElement("SenderID");

		String senderIDText = messageEntity.getSenderID();
		if(senderIDText != null) {
			senderID.addText(senderIDText);
		}
		// These three are always written empty, whatever the message holds.
		root.addElement("TimeStamp");
		root.addElement("Validity");
		root.addElement("Security");
		Element method = root.addElement("Method");
		Element endUser = method.addElement("EndUser");
		Element userNameE = endUser.addElement("UserName");
		String userNameText = messageEntity.getMethod().getEndUser().getUserName();
		if(userNameText != null) {
			userNameE.addText(userNameText);
		}
		Element userIDCardE = endUser.addElement("UserIDCard");
		String userIDCardText = messageEntity.getMethod().getEndUser().getUserIDCard();
		if(userIDCardText != null) {
			userIDCardE.addText(userIDCardText);
		}
		Element userDeptE = endUser.addElement("UserDept");
		String userDeptText = messageEntity.getMethod().getEndUser().getUserDept();
		if(userDeptText != null) {
			userDeptE.addText(userDeptText);
		}
		Element userCertIDE = endUser.addElement("UserCertID");
		String userCertIDText = messageEntity.getMethod().getEndUser().getUserCertID();
		if(userCertIDText != null) {
			userCertIDE.addText(userCertIDText);
		}
		Element nameEle = method.addElement("Name");
		String nameText = messageEntity.getMethod().getName();
		if(nameText != null) {
			nameEle.addText(nameText);
		}
		Element items = method.addElement("Items");
		List<Item> list = messageEntity.getMethod().getItems();
		// String items are written first and Content items after them, so for the list [ContentA,
		// StringB] the Items element holds B then A. Items whose data is neither type are left
		// out.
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

		// This runs on every build, including those from parseToXmlStr. The file name depends only
		// on the class, so each build overwrites the previous copy.
		if(messageEntity.isProduceXml()) {
			String name = messageEntity.getClass().getSimpleName();
			File file = writer(document,name);
			System.out.println(file.getCanonicalPath());
		}
		return document;
	}
	
	private static void addInfoTypeEle(Element items, Item item) {
		Element itemEle = items.addElement("Item");
		Element nameEle = itemEle.addElement("Name");
		String nameText = item.getName();
		if(nameText != null) {
			nameEle.addText(nameText);
		}
		Element value = itemEle.addElement("Value");
		// The type string is copied as given. Unlike the text values, it is not null-checked.
		value.addAttribute("Type", item.getValue().getType());
		// The cast holds because the caller only passes items whose data is a String.
		String data = (String)item.getValue().getData();
		Element vData = value.addElement("Data");
		if(data != null) {
			vData.addText(data);
		}
	}

	private static void addInfoSetEle(Element items, Item item) {
		Element itemEle = items.addElement("Item");
		Element nameEle = itemEle.addElement("Name");
		String nameText = item.getName();
		if(nameText != null) {
			nameEle.addText(nameText);
		}
		Element value = itemEle.addElement("Value");
		value.addAttribute("Type", item.getValue().getType());
	
		// Everything below dereferences the header, common info, case info, body, DbSource and
		// fields without null checks. These calls run outside the check block, so a missing part
		// propagates as an unchecked exception and is not turned into a DocumentException.
		Content content = (Content)item.getValue().getData();
		Element dataElm = value.addElement("Data");
		Element contentElm = dataElm.addElement("Content");
		Element header = contentElm.addElement("Header");
		Element requestIDEle = header.addElement("RequestID");
		String requestIDText = content.getHeader().getRequestID();
		if(requestIDText != null) {
			requestIDEle.addText(requestIDText);
		}

		CommonInfo commonInfo = content.getHeader().getCommonInfo();
		Element commonInfoElm = header.addElement("CommonInfo");

		Element approveID = commonInfoElm.addElement("approveID");
		String approveIDText = commonInfo.getApproveID();
		if(approveIDText != null) {
			approveID.addText(approveIDText);
		}
		Element approveName = commonInfoElm.addElement("approveName");
		String approveNameText = commonInfo.getApproveName();
		if(approveNameText != null) {
			approveName.addText(approveNameText);
		}
		Element cDeptName = commonInfoElm.addElement("DeptName");
		String cDeptNameText = commonInfo.getDeptName();
		if(cDeptNameText != null) {
			cDeptName.addText(cDeptNameText);
		}
		Element signresultstr = commonInfoElm.addElement("Signresultstr");
		String signResultStrText = commonInfo.getSignResultStr();
		if(signResultStrText != null) {
			signresultstr.addText(signResultStrText);
		}

		CaseInfo caseInfo = content.getHeader().getCaseInfo();
		Element caseInfoElm = header.addElement("CaseInfo");

		Element cid = caseInfoElm.addElement("CaseID");
		String caseIDText = caseInfo.getCaseID();
		if(caseIDText != null) {
			cid.addText(caseIDText);
		}
		Element cname = caseInfoElm.addElement("CaseName");
		String caseNameText = caseInfo.getCaseName();
		if(caseNameText != null) {
			cname.addText(caseNameText);
		}

		Element cproperty = caseInfoElm.addElement("CaseProperty");
		String casePropertyText = caseInfo.getCaseProperty();
		if(casePropertyText != null) {
			cproperty.addText(casePropertyText);
		}
		Element ccause = caseInfoElm.addElement("CaseCause");
		String caseCauseText = caseInfo.getCaseCause();
		if(caseCauseText != null) {
			ccause.addText(caseCauseText);
		}
		Element cresume = caseInfoElm.addElement("CaseResume");
		String caseResumeText = caseInfo.getCaseResume();
		if(caseResumeText != null) {
			cresume.addText(caseResumeText);
		}

		Element body = contentElm.addElement("Body");
		Element dbsource = body.addElement("DbSource");
		// The DbSource name and carrier become attributes, while the business value becomes the
		// element's text.
		dbsource.addAttribute("name", content.getBody().getDbSource().getName());
		dbsource.addAttribute("carrier", content.getBody().getDbSource().getCarrier());
		String businessText = content.getBody().getDbSource().getBusiness();
		if(businessText != null) {
			dbsource.addText(businessText);
		}

		Element fieldsElm = body.addElement("Fields");
		Fields fields = content.getBody().getFields();
		List<FieldCondition> fieldConditionList = fields.getFieldConditions();
		// Count equals the list size. Three conditions give Count="3" and three FieldCondition
		// children.
		Integer count = fieldConditionList.size();
		fieldsElm.addAttribute("Count", String.valueOf(count));
		Iterator<FieldCondition> iteratorField = fieldConditionList.iterator();
		while (iteratorField.hasNext()) {
			// All seven children are created before any text is added, so their order is fixed
			// even when values are null. LeftBracket and RightBracket always stay empty.
			Element fieldConditionElm = fieldsElm.addElement("FieldCondition");
			FieldCondition fieldCondition = iteratorField.next();
			Element logicCaculationElm = fieldConditionElm.addElement("LogicCaculation");
			fieldConditionElm.addElement("LeftBracket");
			Element leftValueElm = fieldConditionElm
					.addElement("LeftValue");
			Element conditionCaculationElm = fieldConditionElm
					.addElement("ConditionCalculation");
			Element rightValueElm = fieldConditionElm
					.addElement("RightValue");
			fieldConditionElm.addElement("RightBracket");
			String logicCaculationText = fieldCondition.getLogicCaculation();
			if(logicCaculationText != null) {
				logicCaculationElm.addText(logicCaculationText);
			}
			String leftValueText = fieldCondition.getLeftValue();
			if(leftValueText != null) {
				leftValueElm.addText(leftValueText);
			}

			String conditionCalculationText = fieldCondition.getConditionCalculation();
			if(conditionCalculationText != null) {
				conditionCaculationElm.addText(conditionCalculationText);
			}
			String rightValueText = fieldCondition.getRightValue();
			if(rightValueText != null) {
				rightValueElm.addText(rightValueText);
			}
		}
	}
	
	private static File writer(Document document,String name) throws IOException {
		OutputFormat outputFormat = OutputFormat.createPrettyPrint();
		outputFormat.setEncoding("utf-8");
		// The path is relative to the working directory unless name is absolute.
		File file = new File(name+".xml");
		XMLWriter xmlWriter = new XMLWriter(
				new OutputStreamWriter(new FileOutputStream(file), "utf-8"), outputFormat);
		try {
			xmlWriter.write(document);
			// The flush makes a failed write throw an IOException here, before the close in the
			// finally block swallows errors.
			xmlWriter.flush();
		}finally {
			// Closed even when the write fails. A failure on close is only printed.
			try {
				xmlWriter.close();
			}catch (Exception e) { 
				e.printStackTrace();
			}
		}
		return file;
	}
}
