/*
 * JAXB-bound approver and department record. It is written as approveID, approveName, DeptName and
 * Signresultstr in that order. check() enforces the first three fields.
 */
package com.brirarel.wbfw.client.jzcx.data;

import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Approver and department details, with the requester's signing result as Signresultstr.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"approveID","approveName","deptName","signResultStr"})
public class CommonInfo {
	// @XmlElement with no name means the XML element takes the field name. So this element and
	// approveName keep lower-case names, while the other two are capitalised.
	@XmlElement
	private String approveID;
	@XmlElement
	private String approveName;
	@XmlElement(name="DeptName")
	private String deptName;
	@XmlElement(name="Signresultstr")
	private String signResultStr;
	// Checks approveID, then approveName, then deptName. It throws NoValueException on the first
	// that is null or empty. signResultStr is not validated and may stay null.
	public void check() throws NoValueException{
		if(approveID == null || "".equals(approveID))
			throw new NoValueException("approveID(最后审批人ID:身份证号)为必填字段，不能为空！");
		if(approveName == null || "".equals(approveName))
			throw new NoValueException("approveName(最后审批人姓名)为必填字段，不能为空！");
		if(deptName == null || "".equals(deptName))
			throw new NoValueException("deptName(查询用户单位名称)为必填字段，不能为空！");
	}
	public String getApproveID() {
		return approveID;
	}
	public void setApproveID(String approveID) {
		this.approveID = approveID;
	}
	public String getApproveName() {
		return approveName;
	}
	public void setApproveName(String approveName) {
		this.approveName = approveName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getSignResultStr() {
		return signResultStr;
	}
	public void setSignResultStr(String signResultStr) {
		this.signResultStr = signResultStr;
	}
	@Override
	public String toString() {
		return "CommonInfo [approveID=" + approveID + ", approveName=" + approveName + ", deptName=" + deptName + ", signResultStr=" + signResultStr + "]";
	}
	// This constructor leaves signResultStr null. Set it through setSignResultStr when it is
	// needed.
	public CommonInfo(String approveID, String approveName, String deptName) {
		super();
		this.approveID = approveID;
		this.approveName = approveName;
		this.deptName = deptName;
	}
	public CommonInfo() {
		super();
	}
}
