/*
 * A JAXB-bound body that joins a DbSource with a Fields block, both read and written by field
 * access. propOrder puts the data source before the conditions.
 */
package com.brirarel.wbfw.client.jzcx.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"dbSource","fields"})
public class Body
{
	private DbSource dbSource;
	// Only this member has an explicit XML name, Fields. dbSource has no @XmlElement, so JAXB
	// writes it under its field name, dbSource.
	@XmlElement(name="Fields")
	private Fields fields;
	public DbSource getDbSource()
	{
		return dbSource;
	}
	public void setDbSource(DbSource dbSource)
	{
		this.dbSource = dbSource;
	}
	public Fields getFields()
	{
		return fields;
	}
	public void setFields(Fields fields)
	{
		this.fields = fields;
	}
	@Override
	public String toString()
	{
		return "Body [dbSource=" + dbSource + ", fields=" + fields + "]";
	}
	// Stores both parts as given. Either one may be null.
	public Body(DbSource dbSource, Fields fields)
	{
		super();
		this.dbSource = dbSource;
		this.fields = fields;
	}
	public Body()
	{
		super();
	}
}
