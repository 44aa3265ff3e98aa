/*
 * Request header carrying a RequestID, the approver details in CommonInfo and the case details in
 * CaseInfo, in that order. Each new instance gets a random UUID as its request ID unless one is
 * supplied. check() validates both nested parts and requires both to be set.
 */
package com.brirarel.wbfw.client.jzcx.data;

import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"requestID","commonInfo","caseInfo"})
public class Header
{
	// The initializer runs for every constructor. The no-argument constructor keeps a fresh random
	// UUID, while the full constructor then overwrites it with its argument, even a null one. On
	// unmarshalling, a RequestID found in the document replaces the generated one.
	@XmlElement(name="RequestID")
	private String requestID = UUID.randomUUID().toString();
	@XmlElement(name="CommonInfo")
	private CommonInfo commonInfo;
	@XmlElement(name="CaseInfo")
	private CaseInfo caseInfo;
	// commonInfo is checked before caseInfo, and the first NoValueException stops the call. Both
	// must be set beforehand: a null part raises NullPointerException, not NoValueException.
	// requestID itself is not checked.
	public void check() throws NoValueException{
		commonInfo.check();
		caseInfo.check();
	}
	public String getRequestID()
	{
		return requestID;
	}
	public void setRequestID(String requestID)
	{
		this.requestID = requestID;
	}
	public CommonInfo getCommonInfo()
	{
		return commonInfo;
	}
	public void setCommonInfo(CommonInfo commonInfo)
	{
		this.commonInfo = commonInfo;
	}
	public CaseInfo getCaseInfo()
	{
		return caseInfo;
	}
	public void setCaseInfo(CaseInfo caseInfo)
	{
		this.caseInfo = caseInfo;
	}
	@Override
	public String toString()
	{
		return "Header [requestID=" + requestID + ", commonInfo=" + commonInfo
				+ ", caseInfo=" + caseInfo + "]";
	}
	public Header(String requestID, CommonInfo commonInfo, CaseInfo caseInfo)
	{
		super();
		this.requestID = requestID;
		this.commonInfo = commonInfo;
		this.caseInfo = caseInfo;
	}
	public Header() {
		super();
	}
}
