/*
 * Converts an HmgsdRbspMessageData into the same RBSPMessage XML layout, returned as a string or
 * written to a UTF-8 file. The difference is a LoginInfo block placed right after SenderID. Its
 * login name and password are required, and a missing one raises NoValueException. The flow
 * matches: parseToDocument validates, then builds the header, LoginInfo, the Method/EndUser block
 * and Items. Items are split between addInfoTypeEle for String data and addInfoSetEle for Content
 * data, and writer serializes pretty-printed output. This CommonInfo has no Signresultstr child.
 * All methods are static and keep no state between calls.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.Content;
import com.brirarel.wbfw.client.jzcx.data.FieldCondition;
import com.brirarel.wbfw.client.jzcx.data.Fields;
import com.brirarel.wbfw.client.jzcx.data.Item;
import com.brirarel.wbfw.client.jzcx.data.hmgsd.HmgsdRbspMessageData;
import com.brirarel.wbfw.client.jzcx.data.hmgsd.LoginInfo;
import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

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

public class HmgsdExplainer {

	/**
	 * Besides a DocumentException from validation, a NoValueException from the LoginInfo checks
	 * reaches the caller unchanged.
	 */
	public static String parseToXmlStr(HmgsdRbspMessageData messageEntity)
			throws DocumentException, IOException, NoValueException {
		return parseToDocument(messageEntity).asXML();
	}

	/**
	 * Only DocumentException is wrapped in IOException. NoValueException passes through as it is.
	 * The path gets ".xml" appended.
	 */
	public static void parseAndSaveAsFile(HmgsdRbspMessageData messageEntity,
			String targetFilePath) throws IOException, NoValueException {
		try {
			writer(parseToDocument(messageEntity), targetFilePath);
		} catch (DocumentException e) {
			throw new IOException(e);
		}
	}

	/**
	 * 转换messageEntity实体类生成document
	 * 
	 * @param messageEntity
	 * @return 生成的document
	 * @throws DocumentException
	 * @throws IOException
	 * @throws NoValueException
	 *             未填登录名或密码的异常
	 */
	private static Document parseToDocument(HmgsdRbspMessageData messageEntity)
			throws DocumentException, IOException, NoValueException {
		// The end user and the header of every Content item must pass check() before building
		// starts. Any exception raised here is printed and rethrown as a DocumentException.
		try {
			messageEntity.getMethod().getEndUser().check();

			// Items whose data is a String are not checked here.
			List<Item> list = messageEntity.getMethod().getItems();
			for (Item item : list) {
				Object obj = item.getValue().getData();
				if (obj instanceof Content) {
					((Content) obj).getHeader().check();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DocumentException(ex.getMessage(), ex);
		}
		// From here on, a NoValueException from the LoginInfo checks is not caught. It propagates
		// to the caller as it is, and the partly built document is dropped.
		Document document = DocumentHelper.createDocument();

		// 根节点
		Element root = document.addElement("RBSPMessage");

		// 版本号
		Element versionEle = root.addElement("Version");
		// A null version or sender ID leaves its element empty instead of omitting it. The same
		// rule holds for every optional field below, so the element layout never changes.
		String versionEleText = messageEntity.getVersion();
		if (versionEleText != null) {
			versionEle.addText(versionEleText);
		}

		// 发送方唯一标识:SenderID
		Element senderIDEle = root.addElement("SenderID");
		// LoginInfo is added right after SenderID. getLoginInfo() must be non-null, or the first
		// getter inside addLoginInfoElement throws NullPointerException.
		String senderIDEleText = messageEntity.getSenderID();
		if (senderIDEleText != null) {
			senderIDEle.addText(senderIDEleText);
		}

		// 登录核查信息:LoginInfo
		addLoginInfoElement(root, messageEntity.getLoginInfo());

		// 时间戳:TimeStamp
		root.addElement("TimeStamp");

		// 报文有效性:Validity
		root.addElement("Validity");

		// 安全信息:Security
		root.addElement("Security");

		// 方法:Method
		Element method = root.addElement("Method");

		// 终端用户:EndUser
		Element endUser = method.addElement("EndUser");

		// 终端用户姓名:UserName
		Element userNameEle = endUser.addElement("UserName");
		// The end user passed check() above, so these getters are called on a non-null object.
		String userNameEleText = messageEntity.getMethod().getEndUser()
				.getUserName();
		if (userNameEleText != null) {
			userNameEle.addText(userNameEleText);
		}

		// 终端用户身份证号:UserIDCard
		Element userIDCardEle = endUser.addElement("UserIDCard");
		String userIDCardEleText = messageEntity.getMethod().getEndUser()
				.getUserIDCard();
		if (userIDCardEleText != null) {
			userIDCardEle.addText(userIDCardEleText);
		}

		// 终端用户单位:UserDept
		Element userDeptEle = endUser.addElement("UserDept");
		String userDeptEleText = messageEntity.getMethod().getEndUser()
				.getUserDept();
		if (userDeptEleText != null) {
			userDeptEle.addText(userDeptEleText);
		}

		// 证书号码：UserCertID
		Element userCertIDEle = endUser.addElement("UserCertID");
		String userCertIDEleText = messageEntity.getMethod().getEndUser()
				.getUserCertID();
		if (userCertIDEleText != null) {
			userCertIDEle.addText(userCertIDEleText);
		}

		// 方法名:Name
		Element nameEle = method.addElement("Name");
		String nameEleText = messageEntity.getMethod().getName();
		if (nameEleText != null) {
			nameEle.addText(nameEleText);
		}

		// 条目集合:Items
		Element items = method.addElement("Items");

		// 添加 信息单元（类型）信息：ItemInsert
		List<Item> list = messageEntity.getMethod().getItems();
		// String items are written in a first pass and Content items in a second, so [Content A,
		// String B] comes out as B then A. Data of any other type, or null, is skipped.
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

		// 按需将document写成文件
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
	private static void addInfoSetEle(Element items, Item item) {
		// Called only when the data is a Content. CommonInfo, CaseInfo, Body, DbSource and Fields
		// are used without null checks, so any of them being null throws NullPointerException in
		// the middle of building.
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
		Element dataElm = valueEle.addElement("Data");
		Element contentElm = dataElm.addElement("Content");
		Element header = contentElm.addElement("Header");
		{
			// *申请标识:RequestID
			Element requestIDEle = header.addElement("RequestID");
			String requestIDEleText = content.getHeader().getRequestID();
			if (requestIDEleText != null) {
				requestIDEle.addText(requestIDEleText);
			}

			// 公共信息:CommonInfo
			CommonInfo commonInfo = content.getHeader().getCommonInfo();
			// Only three children here: approveID, approveName and DeptName.
			Element commonInfoElm = header.addElement("CommonInfo");
			{
				// *经办人证件号（数字证书）:approveID
				Element approveIDEle = commonInfoElm.addElement("approveID");
				String approveIDEleText = commonInfo.getApproveID();
				if (approveIDEleText != null) {
					approveIDEle.addText(approveIDEleText);
				}

				// *经办人姓名:approveName
				Element approveNameEle = commonInfoElm
						.addElement("approveName");
				String approveNameEleText = commonInfo.getApproveName();
				if (approveNameEleText != null) {
					approveNameEle.addText(approveNameEleText);
				}

				// *经办单位名称:DeptName
				Element deptNameEle = commonInfoElm.addElement("DeptName");
				String deptNameEleText = commonInfo.getDeptName();
				if (deptNameEleText != null) {
					deptNameEle.addText(deptNameEleText);
				}
			}

			// 案件信息:CaseInfo
			CaseInfo caseInfo = content.getHeader().getCaseInfo();
			// Each CaseInfo field, including CaseID, is optional. A null value leaves an empty
			// element.
			Element caseInfoElm = header.addElement("CaseInfo");
			{
				// **案件ID:CaseID
				Element caseIDEle = caseInfoElm.addElement("CaseID");
				String caseIDEleText = caseInfo.getCaseID();
				if (caseIDEleText != null) {
					caseIDEle.addText(caseIDEleText);
				} // 允许这里为空

				// **案件名称:CaseName
				Element caseNameEle = caseInfoElm.addElement("CaseName");
				String caseNameEleText = caseInfo.getCaseName();
				if (caseNameEleText != null) {
					caseNameEle.addText(caseNameEleText);
				}

				// **案件性质:CaseProperty
				Element casePropertyEle = caseInfoElm.addElement("CaseProperty");
				String casePropertyEleText = caseInfo.getCaseProperty();
				if (casePropertyEleText != null) {
					casePropertyEle.addText(casePropertyEleText);
				}

				// 案由:CaseCause
				Element caseCauseEle = caseInfoElm.addElement("CaseCause");
				String caseCauseEleText = caseInfo.getCaseCause();
				if (caseCauseEleText != null) {
					caseCauseEle.addText(caseCauseEleText);
				}

				// **案件摘要:CaseResume
				Element caseResumeEle = caseInfoElm.addElement("CaseResume");
				String caseResumeEleText = caseInfo.getCaseResume();
				if (caseResumeEleText != null) {
					caseResumeEle.addText(caseResumeEleText);
				}
			}
		}

		// Body
		Element body = contentElm.addElement("Body");
		{
			// **数据来源：DbSource
			Element dbSource = body.addElement("DbSource");
			// The DbSource name and carrier become attributes, and business becomes the element
			// text.
			dbSource.addAttribute("name", content.getBody().getDbSource()
					.getName());
			dbSource.addAttribute("carrier", content.getBody().getDbSource()
					.getCarrier());
			String businessText = content.getBody().getDbSource().getBusiness();
			if (businessText != null) {
				dbSource.addText(businessText);
			}

			// **查询字段集合:Fields
			Element fieldsElm = body.addElement("Fields");
			Fields fields = content.getBody().getFields();
			List<FieldCondition> fieldConditionList = fields.getFieldConditions();
			// Count always equals the list size. With two conditions, Count="2" and two
			// FieldCondition children follow. An empty list gives Count="0" and nothing else.
			Integer count = fieldConditionList.size();
			fieldsElm.addAttribute("Count", String.valueOf(count));
			Iterator<FieldCondition> iteratorField = fieldConditionList
					.iterator();
			while (iteratorField.hasNext()) {

				Element fieldConditionElm = fieldsElm
						.addElement("FieldCondition");
				FieldCondition fieldCondition = iteratorField.next();
				// The six children are always created in this order. LeftBracket and RightBracket
				// never receive text.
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
				String logicCaculationEleText = fieldCondition
						.getLogicCaculation();
				if (logicCaculationEleText != null) {
					logicCaculationElm.addText(logicCaculationEleText);
				}
				String leftValueText = fieldCondition.getLeftValue();
				if (leftValueText != null) {
					leftValueElm.addText(leftValueText);
				}
				String conditionCaculationElmText = fieldCondition
						.getConditionCalculation();
				if (conditionCaculationElmText != null) {
					conditionCaculationElm.addText(conditionCaculationElmText);
				}
				String rightValueElmText = fieldCondition.getRightValue();
				if (rightValueElmText != null) {
					rightValueElm.addText(rightValueElmText);
				}

			}
		}
	}

	/**
	 * 加入一个输入数据单元_Item
	 * 
	 * @param items
	 * @param item
	 */
	private static void addInfoTypeEle(Element items, Item item) {
		// The cast below relies on the caller passing only items whose data is a String.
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
	 * 添加登录核查信息节点
	 * 
	 * @param rootElement
	 *            根节点
	 * @param loginInfo
	 *            登录核查信息
	 * @throws NoValueException
	 *             未填登录名及密码的异常
	 */
	private static void addLoginInfoElement(Element rootElement,
			LoginInfo loginInfo) throws NoValueException {

		// 登录核查信息:LoginInfo
		Element loginInfoEle = rootElement.addElement("LoginInfo");

		// IP地址:IP
		String ip = loginInfo.getIp();
		// IP and MAC are optional. A null becomes an empty string, so both elements always appear,
		// possibly empty.
		if (ip == null) {
			ip = "";
		}
		loginInfoEle.addElement("IP").addText(ip);

		// MAC地址:MAC
		String mac = loginInfo.getMac();
		if (mac == null) {
			mac = "";
		}
		loginInfoEle.addElement("MAC").addText(mac);

		// 登录名:LoginName
		String loginName = loginInfo.getLoginName();
		// LoginName and PassWord are required, and a null or "" value throws NoValueException. A
		// value of only spaces passes. The elements before the failing one are already appended,
		// but the exception abandons the whole document. For example, ip null, loginName "u" and
		// password "" produce empty IP and MAC, LoginName "u", and then the exception.
		if (loginName != null && !"".equals(loginName)) {
			loginInfoEle.addElement("LoginName").addText(loginName);
		} else {
			throw new NoValueException("登录名称不能为空！");
		}

		// 密码:PassWord
		String password = loginInfo.getPassWord();
		if (password != null && !"".equals(password)) {
			loginInfoEle.addElement("PassWord").addText(password);
		} else {
			throw new NoValueException("密码不能为空！");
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
		// The declared encoding and the writer's charset below are both utf-8. If they differed,
		// the header would misdescribe the bytes.
		outputFormat.setEncoding("utf-8");
		// The name is resolved against the working directory, and any existing file is replaced.
		File file = new File(name + ".xml");
		XMLWriter xmlWriter = new XMLWriter(new OutputStreamWriter(
				new FileOutputStream(file), "utf-8"), outputFormat);
		try {
			xmlWriter.write(document);
			xmlWriter.flush();
		} finally {
			try {
				// Closed even when the write fails. A failure while closing is only printed, and
				// after a good write the file is still returned.
				xmlWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The file is returned even if close() failed, as long as write and flush succeeded.
		return file;
	}
}
