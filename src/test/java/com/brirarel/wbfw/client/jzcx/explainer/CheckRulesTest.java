/*
 * Drives each check() method through its required fields one at a time: start with all of them
 * null or empty, expect a NoValueException naming the first, fill it, and repeat until the check
 * passes. This also pins the order in which each class checks its fields.
 */
package com.brirarel.wbfw.client.jzcx.explainer;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brirarel.wbfw.client.jzcx.data.CaseInfo;
import com.brirarel.wbfw.client.jzcx.data.CommonInfo;
import com.brirarel.wbfw.client.jzcx.data.DbSource;
import com.brirarel.wbfw.client.jzcx.data.EndUser;
import com.brirarel.wbfw.client.jzcx.exception.NoValueException;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Each check() names the first required field that is null or empty; the optional fields are not
 * required.
 */
public class CheckRulesTest {
	/**
	 * The message must begin with the field name followed by an opening parenthesis, so a field
	 * whose name is a prefix of another cannot match by accident.
	 */
	private static void assertFirstMissing(String field, ThrowingRunnable check) {
		NoValueException e = assertThrows(NoValueException.class, check);
		assertTrue(e.getMessage(), e.getMessage().startsWith(field + "("));
	}

	@Test
	public void endUser() throws Exception {
		// The fourth argument stays null, showing that it is not required.
		EndUser user = new EndUser(null, "", null, null);
		assertFirstMissing("userName", user::check);
		user.setUserName("张三");
		assertFirstMissing("userIDCard", user::check);
		user.setUserIDCard("110101199001011234");
		assertFirstMissing("userDept", user::check);
		user.setUserDept("刑侦支队");
		user.check();
	}

	@Test
	public void commonInfo() throws Exception {
		CommonInfo info = new CommonInfo("", null, "");
		assertFirstMissing("approveID", info::check);
		info.setApproveID("110101198001015678");
		assertFirstMissing("approveName", info::check);
		info.setApproveName("李四");
		assertFirstMissing("deptName", info::check);
		info.setDeptName("刑侦支队");
		info.check();
	}

	@Test
	public void caseInfo() throws Exception {
		CaseInfo info = new CaseInfo(null, "", null, "", null);
		assertFirstMissing("caseID", info::check);
		info.setCaseID("CASE-1");
		assertFirstMissing("caseName", info::check);
		info.setCaseName("案件一");
		assertFirstMissing("caseProperty", info::check);
		info.setCaseProperty("01");
		assertFirstMissing("caseCause", info::check);
		info.setCaseCause("核查");
		info.check();
	}

	@Test
	public void dbSource() throws Exception {
		DbSource source = new DbSource("", null, "");
		assertFirstMissing("name", source::check);
		source.setName("DB1");
		assertFirstMissing("carrier", source::check);
		source.setCarrier("CM");
		// The check reports this field as value, and setBusiness is what fills it.
		assertFirstMissing("value", source::check);
		source.setBusiness("话单");
		source.check();
	}
}
