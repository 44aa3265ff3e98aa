/*
 * Pairs a request Header with a query Body so both can travel as the data of one item Value; it
 * only holds them and prints them in toString.
 */
package com.brirarel.wbfw.client.jzcx.data;

/**
 * A structured item value: the request header and the query body.
 */
public class Content {
	private Header header;
	private Body body;
	public Header getHeader() {
		return header;
	}
	public void setHeader(Header header) {
		this.header = header;
	}
	public Body getBody() {
		return body;
	}
	public void setBody(Body body) {
		this.body = body;
	}
	@Override
	public String toString() {
		return "Content [header=" + header + ", body=" + body + "]";
	}
	public Content(Header header, Body body) {
		super();
		this.header = header;
		this.body = body;
	}
	public Content() {
		super();
	}
}
