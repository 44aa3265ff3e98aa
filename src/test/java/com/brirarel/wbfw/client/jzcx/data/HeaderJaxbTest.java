/*
 * Marshals a lone Header with JAXB and checks that a sign result, once set, is written as
 * Signresultstr directly after DeptName, closing CommonInfo.
 */
package com.brirarel.wbfw.client.jzcx.data;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.Test;

public class HeaderJaxbTest {

	@Test
	public void headerMarshalsWithItsSignResult() throws Exception {
		CommonInfo commonInfo = new CommonInfo("110101198001015678", "Li Si", "Query Office");
		commonInfo.setSignResultStr("SIGNED");
		Header header = new Header();
		header.setCommonInfo(commonInfo);
		StringWriter xml = new StringWriter();
		// The JAXBElement supplies the root name Header; the unformatted output has no whitespace
		// between tags, which the contains check below relies on.
		JAXBContext.newInstance(Header.class).createMarshaller().marshal(new JAXBElement<Header>(new QName("Header"), Header.class, header), xml);
		assertTrue(xml.toString(), xml.toString().contains("<DeptName>Query Office</DeptName><Signresultstr>SIGNED</Signresultstr></CommonInfo>"));
	}
}
