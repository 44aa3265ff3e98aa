/*
 * Data-source descriptor. name and carrier are written as XML attributes and business as the
 * element's text content. @XmlRootElement lets it be marshalled on its own, as well as inside
 * Body. check() rejects any of the three values that is null or empty.
 */
package com.brirarel.wbfw.client.jzcx.data;

import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement
public class DbSource {
	@XmlAttribute
	private String name;
	@XmlAttribute
	private String carrier;
	@XmlValue
	private String business;
	/**
	 * The "".equals(x) test comes first but is harmless for null, because "".equals(null) is
	 * false. The null test then catches it. The business message calls the value "value" because
	 * it is the element text.
	 */
	public void check() throws NoValueException{
		if("".equals(name) || name == null)
			throw new NoValueException("name(数据源)不能为空！");
		if("".equals(carrier) || carrier == null)
			throw new NoValueException("carrier(运营商)不能为空！");
		if("".equals(business) || business == null)
			throw new NoValueException("value(业务)不能为空！");
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public DbSource() {
		super();
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	/**
	 * Stores the three values unchecked. Call check() to enforce them.
	 */
	public DbSource(String name, String carrier, String business) {
		super();
		this.name = name;
		this.carrier = carrier;
		this.business = business;
	}
	@Override
	public String toString() {
		return "DbSource [name=" + name + ", carrier=" + carrier + ", business=" + business + "]";
	}
}
