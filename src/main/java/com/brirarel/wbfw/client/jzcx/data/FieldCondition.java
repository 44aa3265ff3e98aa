/*
 * JAXB-bound single condition held as six strings. In order they are the logic, left bracket, left
 * value, condition, right value and right bracket. The XML emits them in exactly that order,
 * matching the constructor's parameter order. No method checks or interprets the values. Fields
 * collects these objects into a list.
 */
package com.brirarel.wbfw.client.jzcx.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"logicCaculation","leftBracket","leftValue","conditionCalculation","rightValue","rightBracket"})
public class FieldCondition
{
	// This XML name, LogicCaculation, is matched exactly when reading and writing. Changing its
	// spelling changes the documents this class accepts and produces.
	@XmlElement(name="LogicCaculation")
	private String logicCaculation;
	@XmlElement(name="LeftBracket")
	private String leftBracket;
	@XmlElement(name="LeftValue")
	private String leftValue;
	// The element name ConditonCaculation differs from the field name. Documents must use this
	// exact spelling, or the value is left null when read.
	@XmlElement(name="ConditonCaculation")
	private String conditionCalculation;
	@XmlElement(name="RightValue")
	private String rightValue;
	@XmlElement(name="RightBracket")
	private String rightBracket;
	
	public String getLogicCaculation()
	{
		return logicCaculation;
	}
	public void setLogicCaculation(String logicCaculation)
	{
		this.logicCaculation = logicCaculation;
	}
	public String getLeftBracket()
	{
		return leftBracket;
	}
	public void setLeftBracket(String leftBracket)
	{
		this.leftBracket = leftBracket;
	}
	public String getLeftValue()
	{
		return leftValue;
	}
	public void setLeftValue(String leftValue)
	{
		this.leftValue = leftValue;
	}
	public String getConditionCalculation()
	{
		return conditionCalculation;
	}
	public void setConditionCalculation(String conditionCalculation)
	{
		this.conditionCalculation = conditionCalculation;
	}
	public String getRightValue()
	{
		return rightValue;
	}
	public void setRightValue(String rightValue)
	{
		this.rightValue = rightValue;
	}
	public String getRightBracket()
	{
		return rightBracket;
	}
	public void setRightBracket(String rightBracket)
	{
		this.rightBracket = rightBracket;
	}
	@Override
	public String toString()
	{
		return "FieldCondition [logicCaculation=" + logicCaculation
				+ ", leftBracket=" + leftBracket + ", leftValue=" + leftValue
				+ ", conditionCalculation=" + conditionCalculation
				+ ", rightValue=" + rightValue + ", rightBracket="
				+ rightBracket + "]";
	}
	// Arguments follow the propOrder sequence and are stored as given, with null allowed.
	public FieldCondition(String logicCaculation, String leftBracket,
			String leftValue, String conditionCalculation, String rightValue,
			String rightBracket)
	{
		super();
		this.logicCaculation = logicCaculation;
		this.leftBracket = leftBracket;
		this.leftValue = leftValue;
		this.conditionCalculation = conditionCalculation;
		this.rightValue = rightValue;
		this.rightBracket = rightBracket;
	}
	// Needed by JAXB to create instances during unmarshalling.
	public FieldCondition() {
		super();
	}
}
