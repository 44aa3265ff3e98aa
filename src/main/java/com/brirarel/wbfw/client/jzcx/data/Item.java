package com.brirarel.wbfw.client.jzcx.data;

/**
 * One named item of a method, written as Item with its Name and Value.
 */
public class Item {
	private String name;
	private Value value;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Value getValue() {
		return value;
	}
	public void setValue(Value value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "Item [name=" + name + ", value=" + value + "]";
	}
	public Item(String name, Value value) {
		super();
		this.name = name;
		this.value = value;
	}
	public Item() {
		super();
	}
}
