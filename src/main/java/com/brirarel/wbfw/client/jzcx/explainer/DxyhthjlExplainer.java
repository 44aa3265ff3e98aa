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
	 * Serializes the message as one XML string. The document comes from parseToDocument, so
	 * validation and the optional copy written by produceXml also happen on this path.
	 */
	public static String parseToXmlStr(DxyhthjlRBSPMessage messageEntity)
			throws DocumentException, IOException {
		return parseToDocument(messageEntity).asXML();
	}

	/**
	 * Writes the built document to targetFilePath with ".xml" appended, e.g. "out/q1" becomes
	 * "out/q1.xml". A DocumentException is rethrown wrapped in IOException, so callers handle a
	 * single exception type.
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
		Document document = DocumentHelper.createDocument();

		// 根节点
		Element root = document.addElement("RBSPMessage");

		// 版本号
		Element Version = root.addElement("Version");
		String versionText = messageEntity.getVersion();
		if (versionText != null) {
			Version.addText(versionText);
		}

		// 发送方唯一标识:SenderID
		Element SenderID = root.addElement("SenderID");
		String senderIDText = messageEntity.getSenderID();
		if (senderIDText != null) {
			SenderID.addText(senderIDText);
		}

		// 时间戳:TimeStamp
		root.addElement("TimeStamp");

		// 报文有效性:Validity
		root.addElement("Validity");

		// 安全信息:Security
		root.addElement("Security");

		// 方法:Method
		Element Method = root.addElement("Method");

		// 终端用户:EndUser
		Element EndUser = Method.addElement("EndUser");

		// 终端用户姓名:UserName
		Element UserName = EndUser.addElement("UserName");
		String userNameText = messageEntity.getMethod().getEndUser().getUserName();
		if (userNameText != null) {
			UserName.addText(userNameText);
		}

		// 终端用户身份证号:UserIDCard
		Element UserIDCard = EndUser.addElement("UserIDCard");
		String userIDCardText = messageEntity.getMethod().getEndUser()
				.getUserIDCard();
		if (userIDCardText != null) {
			UserIDCard.addText(userIDCardText);
		}

		// 终端用户单位:UserDept
		Element UserDept = EndUser.addElement("UserDept");
		String userDeptText = messageEntity.getMethod().getEndUser().getUserDept();
		if (userDeptText != null) {
			UserDept.addText(userDeptText);
		}

		// 证书号码：UserCertID
		Element UserCertID = EndUser.addElement("UserCertID");
		String userCertIDText = messageEntity.getMethod().getEndUser()
				.getUserCertID();
		if (userCertIDText != null) {
			UserCertID.addText(userCertIDText);
		}

		// 方法名:Name
		Element Name = Method.addElement("Name");
		String nameText = messageEntity.getMethod().getName();
		if (nameText != null) {
			Name.addText(nameText);
		}

		// 条目集合:Items
		Element Items = Method.addElement("Items");

		// 添加 信息单元（类型）信息：ItemInsert
		List<Item> list = messageEntity.getMethod().getItems();
		// String-valued items are always written before Content-valued items, whatever their order
		// in the list. Items whose data is neither type produce no element at all.
		for (Item item : list) {
			Object obj = item.getValue().getData();
			if (obj instanceof String) {
				addInfoTypeEle(Items, item);
			}
		}

		// 添加 信息单元（结构）信息：ItemInsert
		for (Item item : list) {
			Object obj = item.getValue().getData();
			if (obj instanceof Content) {
				addInfoSetEle(Items, item);
			}
		}
		// When produceXml is set, an extra copy goes to the working directory, named after the
		// message class, e.g. "DxyhthjlRBSPMessage.xml". Its full path is printed and the document
		// is still returned.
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
	 * @param Items
	 * @param item
	 */
	private static void addInfoTypeEle(Element Items, Item item) {
		// Each String item becomes Item/Name plus Value[@Type]/Data. A null name or null data
		// leaves that element present but empty.
		Element itemEle = Items.addElement("Item");

		Element nameEle = itemEle.addElement("Name");
		String nameEleText = item.getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}
		Element ValueEle = itemEle.addElement("Value");
		ValueEle.addAttribute("Type", item.getValue().getType());

		String data = (String) item.getValue().getData();
		Element DataEle = ValueEle.addElement("Data");
		if (data != null) {
			DataEle.addText(data);
		}
	}

	private static void addInfoSetEle(Element Items, Item item) {
		Element itemEle = Items.addElement("Item");

		Element nameEle = itemEle.addElement("Name");
		String nameEleText = item.getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}
		Element ValueEle = itemEle.addElement("Value");
		ValueEle.addAttribute("Type", item.getValue().getType());

		// The cast relies on the caller passing only items whose data is Content.
		Content content = (Content) item.getValue().getData();
		// 赋值分别是Data,Content,Header，RequestID，CommonInfo...
		Element DataEle = ValueEle.addElement("Data");
		Element ContentEle = DataEle.addElement("Content");
		Element HeaderEle = ContentEle.addElement("Header");
		{
			// *申请标识:RequestID
			Element RequestID = HeaderEle.addElement("RequestID");
			String requestIDText = content.getHeader().getRequestID();
			if (requestIDText != null) {
				RequestID.addText(requestIDText);
			}

			// 公共信息:CommonInfo
			CommonInfo commonInfo = content.getHeader().getCommonInfo();
			Element CommonInfo = HeaderEle.addElement("CommonInfo");
			{
				// *经办人证件号（数字证书）:approveID
				Element approveID = CommonInfo.addElement("approveID");
				String approveIDText = commonInfo.getApproveID();
				if (approveIDText != null) {
					approveID.addText(approveIDText);
				}

				// *经办人姓名:approveName
				Element approveName = CommonInfo.addElement("approveName");
				String approveNameText = commonInfo.getApproveName();
				if (approveNameText != null) {
					approveName.addText(approveNameText);
				}

				// *经办单位名称:DeptName
				Element DeptName = CommonInfo.addElement("DeptName");
				String DeptNameText = commonInfo.getDeptName();
				if (DeptNameText != null) {
					DeptName.addText(DeptNameText);
				}

				// 请求端签名中间结果:Signresultstr
				Element Signresultstr = CommonInfo
						.addElement("Signresultstr");
				// The signing result is written only in this class; HmgsdExplainer's CommonInfo
				// has no Signresultstr element.
				String SignresultstrText = commonInfo.getSignResultStr();
				if (SignresultstrText != null) {
					Signresultstr.addText(SignresultstrText);
				}
			}

			// 案件信息:CaseInfo
			Element CaseInfo = HeaderEle.addElement("CaseInfo");
			{
				// **案件ID:CaseID
				Element CaseID = CaseInfo.addElement("CaseID");
				CaseInfo caseInfo = content.getHeader().getCaseInfo();
				String CaseIDText = caseInfo.getCaseID();
				if (CaseIDText != null) {
					CaseID.addText(CaseIDText);
				}

				// **案件名称:CaseName
				Element CaseName = CaseInfo.addElement("CaseName");
				String CaseNameText = caseInfo.getCaseName();
				if (CaseNameText != null) {
					CaseName.addText(CaseNameText);
				}

				// **案件性质:CaseProperty
				Element CaseProperty = CaseInfo.addElement("CaseProperty");
				String CasePropertyText = caseInfo.getCaseProperty();
				if (CasePropertyText != null) {
					CaseProperty.addText(CasePropertyText);
				}

				// 案由:CaseCause
				Element CaseCause = CaseInfo.addElement("CaseCause");
				String CaseCauseText = caseInfo.getCaseCause();
				if (CaseCauseText != null) {
					CaseCause.addText(CaseCauseText);
				}

				// **案件摘要:CaseResume
				Element CaseResume = CaseInfo.addElement("CaseResume");
				String CaseResumeText = caseInfo.getCaseResume();
				if (CaseResumeText != null) {
					CaseResume.addText(CaseResumeText);
				}
			}
		}

		// Body
		Element BodyEle = ContentEle.addElement("Body");
		{
			// **数据来源：DbSource
			Element DbSourceEle = BodyEle.addElement("DbSource");
			DbSourceEle.addAttribute("name", content.getBody().getDbSource()
					.getName());
			DbSourceEle.addAttribute("carrier", content.getBody().getDbSource()
					.getCarrier());
			String businessText = content.getBody().getDbSource().getBusiness();
			if (businessText != null) {
				DbSourceEle.addText(businessText);
			}

			// **查询字段集合:Fields
			Element FieldsEle = BodyEle.addElement("Fields");
			Fields fields = content.getBody().getFields();
			List<FieldCondition> fieldConditionList = fields.getFieldConditions();
			// Count holds the number of conditions, e.g. three conditions give Count="3". An empty
			// list gives Count="0" and no FieldCondition children.
			Integer count = fieldConditionList.size();
			FieldsEle.addAttribute("Count", String.valueOf(count));
			Iterator<FieldCondition> iteratorField = fieldConditionList.iterator();
			while (iteratorField.hasNext()) {
				Element fieldConditionElm = FieldsEle
						.addElement("FieldCondition");
				FieldCondition fieldCondition = iteratorField.next();
				// The six children are always created in this fixed order, before any text is set.
				// LeftBracket and RightBracket never receive text here.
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
		// The declared encoding and the stream's charset are both utf-8. Changing one without the
		// other makes the XML declaration disagree with the bytes on disk.
		outputFormat.setEncoding("utf-8");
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

		return file;
	}
}
