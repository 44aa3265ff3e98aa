/*
 * JAXB-bound case details, written as CaseID, CaseName, CaseProperty, CaseCause and CaseResume in
 * that order. Callers fill the fields through the constructor or setters, then call check() to
 * enforce the required ones before the object is used. check() reports the missing field by
 * throwing NoValueException.
 */
package com.brirarel.wbfw.client.jzcx.data;

import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"caseID","caseName","caseProperty","caseCause","caseResume"})
public class CaseInfo
{
	// The XML element names are capitalised and differ from the Java field names. propOrder,
	// however, lists the field names.
	@XmlElement(name="CaseID")
	private String caseID;
	@XmlElement(name="CaseName")
	private String caseName;
	@XmlElement(name="CaseProperty")
	private String caseProperty;
	@XmlElement(name="CaseCause")
	private String caseCause;
	@XmlElement(name="CaseResume")
	private String caseResume;
	// Fields are tested in a fixed order: ID, name, property, cause. The first one that is null or
	// empty throws, so each call reports only one missing field. caseResume is never checked, so
	// it is optional. A blank value such as " " is not empty and passes.
	public void check() throws NoValueException{
		if(caseID == null || "".equals(caseID))
			throw new NoValueException("caseID(案件ID号)为必填字段，不能为空！");
		if(caseName == null || "".equals(caseName))
			throw new NoValueException("caseName(案件名称)为必填字段，不能为空！");
		if(caseProperty == null || "".equals(caseProperty))
			throw new NoValueException("caseProperty(案件性质)为必填字段，不能为空！");
		if(caseCause == null || "".equals(caseCause))
			throw new NoValueException("caseCause(查询事由描述)为必填字段，不能为空！");
	}
	public String getCaseID()
	{
		return caseID;
	}
	public void setCaseID(String caseID)
	{
		this.caseID = caseID;
	}
	public String getCaseName()
	{
		return caseName;
	}
	public void setCaseName(String caseName)
	{
		this.caseName = caseName;
	}
	public String getCaseProperty()
	{
		return caseProperty;
	}
	public void setCaseProperty(String caseProperty)
	{
		this.caseProperty = caseProperty;
	}
	public String getCaseCause()
	{
		return caseCause;
	}
	public void setCaseCause(String caseCause)
	{
		this.caseCause = caseCause;
	}
	public String getCaseResume()
	{
		return caseResume;
	}
	public void setCaseResume(String caseResume)
	{
		this.caseResume = caseResume;
	}
	@Override
	public String toString()
	{
		return "CaseInfo [caseID=" + caseID + ", caseName=" + caseName + ", caseProperty=" + caseProperty + ", caseCause=" + caseCause + ", caseResume=" + caseResume + "]";
	}
	// Values are stored without validation. Call check() afterwards to enforce the required
	// fields.
	public CaseInfo(String caseID, String caseName, String caseProperty, String caseCause, String caseResume)
	{
		super();
		this.caseID = caseID;
		this.caseName = caseName;
		this.caseProperty = caseProperty;
		this.caseCause = caseCause;
		this.caseResume = caseResume;
	}
	// JAXB needs a no-argument constructor to create instances while unmarshalling.
	public CaseInfo()
	{
		super();
	}
}
