package com.brirarel.wbfw.client.jzcx.data;

/**
 * The value of an item. type goes out as the Type attribute; data is either a String, written as
 * the text of Data, or a Content, written as Data/Content.
 */
public class Value {
	private String type;
	private Object data;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "Value [type=" + type + ", data=" + data + "]";
	}
	public Value(String type, Object data) {
		super();
		this.type = type;
		this.data = data;
	}
	public Value() {
		super();
	}
}
