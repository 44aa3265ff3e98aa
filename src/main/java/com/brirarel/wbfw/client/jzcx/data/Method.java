package com.brirarel.wbfw.client.jzcx.data;

import java.util.List;

/**
 * The method of a message: the end user who asks, the method name and the items it carries.
 */
public class Method {
	private EndUser endUser;
	private String name;
	private List<Item> items;
	public EndUser getEndUser() {
		return endUser;
	}
	public void setEndUser(EndUser endUser) {
		this.endUser = endUser;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<Item> getItems() {
		return items;
	}
	public void setItems(List<Item> items) {
		this.items = items;
	}
	@Override
	public String toString() {
		return "Method [endUser=" + endUser + ", name=" + name + ", items=" + items + "]";
	}
	public Method(EndUser endUser, String name, List<Item> items) {
		super();
		this.endUser = endUser;
		this.name = name;
		this.items = items;
	}
	public Method() {
		super();
	}
}
