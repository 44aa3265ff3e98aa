/*
 * Holds the envelope of an RBSP message: version, sender, timestamp, validity, security and a
 * Method payload. The XmlElement names match the element names DxyhdjzlExplainer writes under its
 * RBSPMessage root. The three subclasses in this document reuse these fields unchanged. Each field
 * is set through a setter or the full constructor, so any of them may be null.
 */
package com.brirarel.wbfw.client.jzcx.data.jzzl;

import com.brirarel.wbfw.client.jzcx.data.Method;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlElement;

public class JzzlRBSPMessage {

	@XmlElement(name="Version") 
	private String version;
	@XmlElement(name="SenderID") 
	private String senderID;
	@XmlElement(name="TimeStamp") 
	private Timestamp timeStamp;
	@XmlElement(name="Validity") 
	private String validity;
	@XmlElement(name="Security") 
	private String security;
	@XmlElement(name="Method") 
	private Method method;
	
	/**
	 * Carries no XmlElement name. When true, DxyhdjzlExplainer also saves each built document to a
	 * file named after the runtime class, for example DxyhdjzlRBSPMessage.xml in the working
	 * directory.
	 */
	private boolean produceXml = false;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSenderID() {
		return senderID;
	}
	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}
	public Timestamp getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(Timestamp timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getValidity() {
		return validity;
	}
	public void setValidity(String validity) {
		this.validity = validity;
	}
	public String getSecurity() {
		return security;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	public Method getMethod() {
		return method;
	}
	public void setMethod(Method method) {
		this.method = method;
	}
	@Override
	public String toString() {
		return "RBSPMessage [version=" + version + ", senderID=" + senderID + ", timeStamp=" + timeStamp + ", validity="
				+ validity + ", security=" + security + ", method=" + method + "]";
	}
	public JzzlRBSPMessage(String version, String senderID, Timestamp timeStamp, String validity, String security,
			Method method) {
		super();
		this.version = version;
		this.senderID = senderID;
		this.timeStamp = timeStamp;
		this.validity = validity;
		this.security = security;
		this.method = method;
	}


	public JzzlRBSPMessage() {
		super();
	}
	public boolean isProduceXml() {
		return produceXml;
	}
	public void setProduceXml(boolean produceXml) {
		this.produceXml = produceXml;
	}
	
	
}
