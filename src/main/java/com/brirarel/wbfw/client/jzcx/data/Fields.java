/*
 * JAXB-bound container for a list of FieldCondition entries plus a Count attribute. count is never
 * derived from the list. With two conditions, the caller must call setCount(2) itself to keep the
 * two in step.
 */
package com.brirarel.wbfw.client.jzcx.data;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"count","fieldConditions"})
public class Fields
{
	// Because this is an Integer, a null count simply omits the Count attribute instead of writing
	// 0.
	@XmlAttribute(name="Count")
	private Integer count;
	// Each item is written as a repeated FieldConditon element with no wrapper element. A null or
	// empty list writes none.
	@XmlElement(name="FieldConditon")
	private List<FieldCondition> fieldConditions;
	public Integer getCount()
	{
		return count;
	}
	public void setCount(Integer count)
	{
		this.count = count;
	}
	public List<FieldCondition> getFieldConditions()
	{
		return fieldConditions;
	}
	public void setFieldConditions(List<FieldCondition> fieldConditions)
	{
		this.fieldConditions = fieldConditions;
	}
	@Override
	public String toString()
	{
		return "Fields [count=" + count + ", fieldConditions="
				+ fieldConditions + "]";
	}
	public Fields(Integer count, List<FieldCondition> fieldConditions)
	{
		super();
		this.count = count;
		this.fieldConditions = fieldConditions;
	}
	public Fields()
	{
		super();
	}
}
