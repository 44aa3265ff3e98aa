/*
 * Plain bean for the requesting user: name, ID-card number, department and certificate ID. It has
 * no JAXB annotations, so nothing in these types maps it to XML. check() enforces the first three
 * fields.
 */
package com.brirarel.wbfw.client.jzcx.data;

import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

public class EndUser {
	private String userName;
	private String userIDCard;
	private String userDept;
	private String userCertID;
	/**
	 * Tests userName, userIDCard and userDept in that order. The first that is null or empty
	 * throws NoValueException. userCertID is not checked, so it may be null or empty.
	 */
	public void check() throws NoValueException{
		if(userName == null || "".equals(userName))
			throw new NoValueException("userName(用户名)为必填字段，不能为空！");
		if(userIDCard == null || "".equals(userIDCard))
			throw new NoValueException("userIDCard(用户身份证号)为必填字段，不能为空！");
		if(userDept == null || "".equals(userDept))
			throw new NoValueException("userDept(用户单位)为必填字段，不能为空！");
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserIDCard() {
		return userIDCard;
	}
	public void setUserIDCard(String userIDCard) {
		this.userIDCard = userIDCard;
	}
	public String getUserDept() {
		return userDept;
	}
	public void setUserDept(String userDept) {
		this.userDept = userDept;
	}
	public String getUserCertID() {
		return userCertID;
	}
	public void setUserCertID(String userCertID) {
		this.userCertID = userCertID;
	}
	@Override
	public String toString() {
		return "EndUser [userName=" + userName + ", userIDCard=" + userIDCard + ", userDept=" + userDept + ", userCertID=" + userCertID + "]";
	}
	/**
	 * Values are stored without validation. check() must be called separately.
	 */
	public EndUser(String userName, String userIDCard, String userDept, String userCertID) {
		super();
		this.userName = userName;
		this.userIDCard = userIDCard;
		this.userDept = userDept;
		this.userCertID = userCertID;
	}
	public EndUser() {
		super();
	}
}
