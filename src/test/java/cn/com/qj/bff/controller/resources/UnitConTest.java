/*
 * Drives the unit endpoints through MockMvc, first signing a user into a mock session so that
 * requests carry a member code. The tests share one Spring context, so units saved in earlier
 * tests persist. The checks rely on ids returned by saves, and on member codes, to keep results
 * apart.
 */
package cn.com.qj.bff.controller.resources;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class UnitConTest {
	@Autowired
	private MockMvc mockMvc;
	/**
	 * JUnit creates a new test instance for each method by default, so each test starts with an
	 * empty, signed-out session.
	 */
	private final MockHttpSession session = new MockHttpSession();

	/**
	 * Later sign-ins replace the session user.
	 */
	private void signIn(String userPcode) throws Exception {
		mockMvc.perform(post("/login.json?userName=Ann&userPcode=" + userPcode).session(session));
	}

	private ResultActions call(String uri) throws Exception {
		return mockMvc.perform(post("/web/rs/unit/" + uri).session(session));
	}

	private String add(String uri, String unitName) throws Exception {
		return JsonPath.read(call(uri + "?unitName=" + unitName).andReturn().getResponse().getContentAsString(), "$.dataObj.unitId").toString();
	}

	@Test
	void addAndGetUnit() throws Exception {
		signIn("m1");
		// Both save endpoints must store the session user's code and name, the tenant code and
		// state 0.
		for (String uri : new String[] {"saveUnit.json", "saveUnitForAdd.json"}) {
			call("getUnit.json?unitId=" + add(uri, "kg"))
					.andExpect(content().json("{unitName:kg,memberCode:m1,memberName:Ann,tenantCode:'00000000',dataState:0}"));
		}
	}

	@Test
	void editUnit() throws Exception {
		signIn("m1");
		String unitId = add("saveUnit.json", "kg");
		call("updateUnit.json?unitName=kilogram&unitId=" + unitId).andExpect(jsonPath("$.dataObj.unitName").value("kilogram"));
		// memberCode=m2 is sent, yet the check below expects the stored code to stay m1.
		call("updateUnitForEdit.json?unitName=gram&memberCode=m2&unitId=" + unitId);
		call("getUnit.json?unitId=" + unitId).andExpect(content().json("{unitName:gram,memberCode:m1}"));
	}

	@Test
	void deleteUnit() throws Exception {
		signIn("m1");
		for (String uri : new String[] {"deleteUnit.json", "deleteUnitForDel.json"}) {
			String unitId = add("saveUnit.json", "kg");
			call(uri + "?unitId=" + unitId).andExpect(jsonPath("$.success").value(true));
			// A deleted unit reads back as an empty body.
			call("getUnit.json?unitId=" + unitId).andExpect(content().string(""));
		}
	}

	@Test
	void queryUnitPage() throws Exception {
		signIn("m3");
		add("saveUnit.json", "g");
		signIn("m2");
		add("saveUnit.json", "kg");
		add("saveUnit.json", "box");
		String newest = add("saveUnit.json", "g");
		// With m2 signed in, "g" is expected to match kg and g but not box, for a total of 2, and
		// page 1 of size 1 holds the newest save.
		call("queryUnitPage.json?unitName=g&page=1&rows=1").andExpect(content().json("{total:2,list:[{unitId:" + newest + "}]}"));
		// The three m2 units come newest first as g, box, kg, so page 2 of size 2 holds only kg.
		call("queryUnitPage.json?page=2&rows=2").andExpect(content().json("{total:3,list:[{unitName:kg}]}"));
	}

	@Test
	void updateUnitState() throws Exception {
		signIn("m1");
		String unitId = add("saveUnit.json", "kg");
		call("updateUnitState.json?dataState=1&oldDataState=0&unitId=" + unitId).andExpect(jsonPath("$.dataObj.dataState").value(1));
		// The stored state is now 1, so an expected old state of 0 is refused.
		call("updateUnitState.json?dataState=2&oldDataState=0&unitId=" + unitId).andExpect(jsonPath("$.success").value(false));
		call("getUnit.json?unitId=" + unitId).andExpect(jsonPath("$.dataState").value(1));
	}

	@Test
	void errorAnswers() throws Exception {
		// This test's session has no sign-in yet, so the call is refused.
		call("updateUnit.json?unitId=1").andExpect(jsonPath("$.msg").value("userSession is null"));
		signIn("m1");
		call("deleteUnit.json?unitId=").andExpect(jsonPath("$.msg").value("null"));
		call("deleteUnit.json?unitId=999").andExpect(jsonPath("$.msg").value("数据不存在,请刷新重试"));
		call("updateUnitForEdit.json?unitId=999").andExpect(jsonPath("$.success").value(false));
		call("updateUnitState.json?oldDataState=0&unitId=999").andExpect(jsonPath("$.success").value(false));
		add("saveUnit.json", "kg");
		// Sent without a session, so there is no signed-in user and the kg unit saved above must
		// not be counted.
		mockMvc.perform(post("/web/rs/unit/queryUnitPage.json")).andExpect(jsonPath("$.total").value(0));
	}
}
