/*
 * Converts a DxyhthjlRBSPMessage into a dom4j XML document with root RBSPMessage. The document can
 * be returned as a string or written to a UTF-8 .xml file. Both public entry points call
 * parseToDocument. That method validates the message first, then builds the fixed header elements
 * and the Method/EndUser block. It ends with an Items list, handing each item to addInfoTypeEle
 * when its data is a String and to addInfoSetEle when it is a Content. writer serializes with
 * pretty printing. parseToDocument also calls writer itself when the message asks for XML output,
 * so one call can write two files.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.FieldCondition;
import com.brirarel.wbfw.client.jzcx.data.Fields;
import com.brirarel.wbfw.client.jzcx.data.Item;
import com.brirarel.wbfw.client.jzcx.data.dxyhthjl.DxyhthjlRBSPMessage;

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
 * 查询报文解释类，全部静态
 */
public class DxyhthjlExplainer {

	/**
	 * The string comes from asXML(), so it is compact and not pretty-printed like the file output.
	 * A file named after the message class may still be written along the way when produceXml is
	 * set.
	 */
	public static String parseToXmlStr(DxyhthjlRBSPMessage messageEntity)
			throws DocumentException, IOException {
		return parseToDocument(messageEntity).asXML();
	}

	/**
	 * A validation failure arrives as a DocumentException and is wrapped here, so callers handle
	 * only IOException. writer appends ".xml" to targetFilePath, so "out/msg" becomes out/msg.xml.
	 */
	public static void parseAndSaveAsFile(DxyhthjlRBSPMessage messageEntity,
			String targetFilePath) throws IOException {
		try {
			writer(parseToDocument(messageEntity), targetFilePath);
		} catch (DocumentException e) {
			throw new IOException(e);
		}
	}

	private static Document parseToDocument(DxyhthjlRBSPMessage messageEntity)
			throws DocumentException, IOException {
		// Validation runs before any element is built. The end user and the header of every
		// Content item must pass check(). Any exception, including one from a missing method or
		// item, is printed and rethrown as a DocumentException instead of a partial document.
		try {
			messageEntity.getMethod().getEndUser().check();

			// Only items whose data is a Content have a header to check. String-valued items pass
			// without any check.
			List<Item> list = messageEntity.getMethod().getItems();
			for (Item item : list) {
				Object obj = item.getValue().getData();
				if (obj instanceof Content) {
					((Content) obj).getHeader().check();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new DocumentException(e.getMessage(), e);
		}
		// Building starts only after validation has passed, so a rejected message never produces
		// any elements.
		Document document = DocumentHelper.createDocument();

		// 根节点
		Element root = document.addElement("RBSPMessage");

		// 版本号
		Element versionEle = root.addElement("Version");
		String versionText = messageEntity.getVersion();
		// A null value still adds the element, just with no text. The set and order of elements
		// therefore stay the same for every input, and this holds for every field below.
		if (versionText != null) {
			versionEle.addText(versionText);
		}

		// 发送方唯一标识:SenderID
		Element senderIDEle = root.addElement("SenderID");
		String senderIDText = messageEntity.getSenderID();
		if (senderIDText != null) {
			senderIDEle.addText(senderIDText);
		}

		// 时间戳:TimeStamp
		root.addElement("TimeStamp");

		// 报文有效性:Validity
		root.addElement("Validity");

		// 安全信息:Security
		root.addElement("Security");

		// 方法:Method
		Element methodEle = root.addElement("Method");

		// 终端用户:EndUser
		Element endUserEle = methodEle.addElement("EndUser");

		// 终端用户姓名:UserName
		Element userNameEle = endUserEle.addElement("UserName");
		// The end user was dereferenced in the check above, so it is known to be non-null by this
		// point.
		String userNameText = messageEntity.getMethod().getEndUser().getUserName();
		if (userNameText != null) {
			userNameEle.addText(userNameText);
		}

		// 终端用户身份证号:UserIDCard
		Element userIDCardEle = endUserEle.addElement("UserIDCard");
		String userIDCardText = messageEntity.getMethod().getEndUser()
				.getUserIDCard();
		if (userIDCardText != null) {
			userIDCardEle.addText(userIDCardText);
		}

		// 终端用户单位:UserDept
		Element userDeptEle = endUserEle.addElement("UserDept");
		String userDeptText = messageEntity.getMethod().getEndUser().getUserDept();
		if (userDeptText != null) {
			userDeptEle.addText(userDeptText);
		}

		// 证书号码：UserCertID
		Element userCertIDEle = endUserEle.addElement("UserCertID");
		String userCertIDText = messageEntity.getMethod().getEndUser()
				.getUserCertID();
		if (userCertIDText != null) {
			userCertIDEle.addText(userCertIDText);
		}

		// 方法名:Name
		Element nameEle = methodEle.addElement("Name");
		String nameText = messageEntity.getMethod().getName();
		if (nameText != null) {
			nameEle.addText(nameText);
		}

		// 条目集合:Items
		Element items = methodEle.addElement("Items");

		// 添加 信息单元（类型）信息：ItemInsert
		List<Item> list = messageEntity.getMethod().getItems();
		// Items are written in two passes, String data first and Content data second, so output
		// order can differ from list order. For example, [Content A, String B] yields Item B
		// before Item A. Data that is neither type, including null, is skipped without notice.
		for (Item item : list) {
			Object obj = item.getValue().getData();
			if (obj instanceof String) {
				addInfoTypeEle(items, item);
			}
		}

		// 添加 信息单元（结构）信息：ItemInsert
		for (Item item : list) {
			Object obj = item.getValue().getData();
			if (obj instanceof Content) {
				addInfoSetEle(items, item);
			}
		}
		// When produceXml is set, a copy is written to the working directory under the class's
		// simple name, here DxyhthjlRBSPMessage.xml, and its full path is printed. This happens
		// before asXML() or the caller's own write.
		if (messageEntity.isProduceXml()) {
			String name = messageEntity.getClass().getSimpleName();
			File file = writer(document, name);
			System.out.println(file.getCanonicalPath());
		}
		return document;
	}

	/**
	 * 输入数据单元_Item
	 * 
	 * @param items
	 * @param item
	 */
	private static void addInfoTypeEle(Element items, Item item) {
		// Called only for items whose data is a String, which the cast below relies on. The result
		// is Item/Name plus Value[Type]/Data.
		Element itemEle = items.addElement("Item");

		Element nameEle = itemEle.addElement("Name");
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
	 * Called only for Content data. It builds Data/Content with a Header (RequestID, CommonInfo,
	 * CaseInfo) and a Body (DbSource, Fields). CommonInfo, CaseInfo, Body, DbSource and Fields are
	 * dereferenced without null checks, so a missing one throws NullPointerException partway
	 * through building.
	 */
	private static void addInfoSetEle(Element items, Item item) {
		Element itemEle = items.addElement("Item");

		Element nameEle = itemEle.addElement("Name");
		String nameEleText = item.getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}
		Element valueEle = itemEle.addElement("Value");
		valueEle.addAttribute("Type", item.getValue().getType());

		Content content = (Content) item.getValue().getData();
		// 赋值分别是Data,Content,Header，RequestID，CommonInfo...
		Element dataEle = valueEle.addElement("Data");
		Element contentEle = dataEle.addElement("Content");
		Element headerEle = contentEle.addElement("Header");
		{
			// *申请标识:RequestID
			Element requestIDEle = headerEle.addElement("RequestID");
			String requestIDText = content.getHeader().getRequestID();
			if (requestIDText != null) {
				requestIDEle.addText(requestIDText);
			}

			// 公共信息:CommonInfo
			CommonInfo commonInfo = content.getHeader().getCommonInfo();
			Element commonInfoEle = headerEle.addElement("CommonInfo");
			{
				// *经办人证件号（数字证书）:approveID
				Element approveID = commonInfoEle.addElement("approveID");
				String approveIDText = commonInfo.getApproveID();
				if (approveIDText != null) {
					approveID.addText(approveIDText);
				}

				// *经办人姓名:approveName
				Element approveName = commonInfoEle.addElement("approveName");
				String approveNameText = commonInfo.getApproveName();
				if (approveNameText != null) {
					approveName.addText(approveNameText);
				}

				// *经办单位名称:DeptName
				Element deptNameEle = commonInfoEle.addElement("DeptName");
				String deptNameText = commonInfo.getDeptName();
				if (deptNameText != null) {
					deptNameEle.addText(deptNameText);
				}

				// 请求端签名中间结果:Signresultstr
				Element signResultStrEle = commonInfoEle
						.addElement("Signresultstr");
				// This CommonInfo carries a fourth child, Signresultstr, after DeptName.
				String signResultStrText = commonInfo.getSignResultStr();
				if (signResultStrText != null) {
					signResultStrEle.addText(signResultStrText);
				}
			}

			// 案件信息:CaseInfo
			Element caseInfoEle = headerEle.addElement("CaseInfo");
			{
				// **案件ID:CaseID
				Element caseIDEle = caseInfoEle.addElement("CaseID");
				// The CaseInfo object is fetched only after the CaseID element already exists. An
				// exception here leaves that element behind, but the whole document is dropped
				// anyway.
				CaseInfo caseInfo = content.getHeader().getCaseInfo();
				String caseIDText = caseInfo.getCaseID();
				if (caseIDText != null) {
					caseIDEle.addText(caseIDText);
				}

				// **案件名称:CaseName
				Element caseNameEle = caseInfoEle.addElement("CaseName");
				String caseNameText = caseInfo.getCaseName();
				if (caseNameText != null) {
					caseNameEle.addText(caseNameText);
				}

				// **案件性质:CaseProperty
				Element casePropertyEle = caseInfoEle.addElement("CaseProperty");
				String casePropertyText = caseInfo.getCaseProperty();
				if (casePropertyText != null) {
					casePropertyEle.addText(casePropertyText);
				}

				// 案由:CaseCause
				Element caseCauseEle = caseInfoEle.addElement("CaseCause");
				String caseCauseText = caseInfo.getCaseCause();
				if (caseCauseText != null) {
					caseCauseEle.addText(caseCauseText);
				}

				// **案件摘要:CaseResume
				Element caseResumeEle = caseInfoEle.addElement("CaseResume");
				String caseResumeText = caseInfo.getCaseResume();
				if (caseResumeText != null) {
					caseResumeEle.addText(caseResumeText);
				}
			}
		}

		// Body
		Element bodyEle = contentEle.addElement("Body");
		{
			// **数据来源：DbSource
			Element dbSourceEle = bodyEle.addElement("DbSource");
			// DbSource carries name and carrier as attributes and the business value as its
			// element text.
			dbSourceEle.addAttribute("name", content.getBody().getDbSource()
					.getName());
			dbSourceEle.addAttribute("carrier", content.getBody().getDbSource()
					.getCarrier());
			String businessText = content.getBody().getDbSource().getBusiness();
			if (businessText != null) {
				dbSourceEle.addText(businessText);
			}

			// **查询字段集合:Fields
			Element fieldsEle = bodyEle.addElement("Fields");
			Fields fields = content.getBody().getFields();
			List<FieldCondition> fieldConditionList = fields.getFieldConditions();
			// Count always equals the list size. Three conditions give Count="3" and three
			// FieldCondition children, and an empty list gives Count="0" with no children. A null
			// list throws before the attribute is added.
			Integer count = fieldConditionList.size();
			fieldsEle.addAttribute("Count", String.valueOf(count));
			Iterator<FieldCondition> iteratorField = fieldConditionList.iterator();
			while (iteratorField.hasNext()) {
				Element fieldConditionElm = fieldsEle
						.addElement("FieldCondition");
				FieldCondition fieldCondition = iteratorField.next();
				// Every condition gets the same six children in fixed order. LeftBracket and
				// RightBracket are always empty because no value is read for them.
				Element logicCaculationElm = fieldConditionElm
						.addElement("LogicCaculation");
				fieldConditionElm.addElement("LeftBracket");
				Element leftValueElm = fieldConditionElm
						.addElement("LeftValue");
				Element conditionCaculationElm = fieldConditionElm
						.addElement("ConditionCalculation");
				Element rightValueElm = fieldConditionElm
						.addElement("RightValue");
				fieldConditionElm.addElement("RightBracket");
				String logicCaculationText = fieldCondition
						.getLogicCaculation();
				if (logicCaculationText != null) {
					logicCaculationElm.addText(logicCaculationText);
				}
				String leftValueText = fieldCondition.getLeftValue();
				if (leftValueText != null) {
					leftValueElm.addText(leftValueText);
				}
				String conditionCalculationText = fieldCondition
						.getConditionCalculation();
				if (conditionCalculationText != null) {
					conditionCaculationElm.addText(conditionCalculationText);
				}
				String rightValueText = fieldCondition.getRightValue();
				if (rightValueText != null) {
					rightValueElm.addText(rightValueText);
				}

			}
		}
	}

	/**
	 * 将document写成文件
	 * 
	 * @param document
	 *            要写出的文档
	 * @param name
	 *            输出的文件名
	 * @throws IOException
	 */
	private static File writer(Document document, String name) throws IOException {

		// 创建xml内的 编码方式
		OutputFormat outputFormat = OutputFormat.createPrettyPrint();
		// This sets only the declared encoding in the XML header. The OutputStreamWriter below
		// does the actual encoding, so the two names must match.
		outputFormat.setEncoding("utf-8");
		// A relative name resolves against the working directory, and FileOutputStream replaces
		// any existing file of that name.
		File file = new File(name + ".xml");
		XMLWriter xmlWriter = new XMLWriter(new OutputStreamWriter(
				new FileOutputStream(file), "utf-8"), outputFormat);
		try {
			xmlWriter.write(document);
			xmlWriter.flush();
		} finally {
			try {
				// Closed even when the write fails. A failure while closing is only printed, and
				// after a good write the file is returned even then.
				xmlWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The returned File is what parseToDocument prints via getCanonicalPath.
		return file;
	}
}
