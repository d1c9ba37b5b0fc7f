/*
 * Checks how SDK handles init, login, logoff, pay and exit against a GPApi that the test injects.
 * Results are read from that GPApi's token and uin and from the log tags Lua and GPApi.
 */
package com.evlevia.mix;

import static org.junit.Assert.*;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	final GPApi api = new GPApi();

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Before
	public void signIn() throws JSONException {
		// Puts this test's GPApi into the factory's static field so SDK and the test share one
		// session.
		ReflectionHelpers.setStaticField(GPApiFactory.class, "api", this.api);
		// A login before init leaves nothing for Lua, as the two-entry log checked below shows.
		SDK.login(1, 2);
		SDK.init(Robolectric.setupActivity(Cocos2dxActivity.class));
		SDK.login(1, 2);
	}

	@Test
	public void initLogsThatATokenExistsButNotTheToken() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		SDK.init(Robolectric.setupActivity(Cocos2dxActivity.class));
		System.setOut(out);
		// Only the masked marker is printed, not the token itself.
		assertEquals("loginToken****", printed.toString().trim());
	}

	@Test
	public void loginHandsLuaTheSessionOnlyOnceInitialised() throws JSONException {
		JSONObject session = new JSONObject().put("access_token", this.api.getLoginToken()).put("access_uin", this.api.getLoginUin());
		assertEquals(List.of("call 1 " + session, "release 1"), logs("Lua"));
	}

	@Test
	public void logoffEndsTheSession() {
		SDK.logoff();
		assertNull(this.api.getLoginToken());
		assertNull(this.api.getLoginUin());
	}

	@Test
	public void payHandsTheOrderOnAndRejectsBadOrders() throws JSONException {
		String order = "{\"subject\":\"Gold\",\"fee\":\"6.00\",\"dealseq\":\"A1\",\"rechargeIndex\":\"3\"}";
		SDK.pay(order);
		// A non-numeric fee and a missing dealseq each throw before buy is reached.
		assertThrows(NumberFormatException.class, () -> SDK.pay(order.replace("6.00", "abc")));
		assertThrows(JSONException.class, () -> SDK.pay(order.replace("dealseq", "deal")));
		// The fee is logged as 6.0, which shows it was parsed as a number.
		assertEquals(List.of("buy Gold 个Gold 6.0 A1 3"), logs("GPApi"));
	}

	@Test
	public void exitAndLogoffCallbacksReachTheKeptHandles() {
		SDK.exitGame(7, 8);
		// exitGame logs the player out at once.
		assertNull(this.api.getLoginToken());
		SDK.sureExitCallback();
		SDK.cancelExitCallback();
		SDK.logoffSuccessCallBack();
		// subList skips the two login entries; exit's handles 7 and 8 and login's second handle 2
		// are each called once and then released.
		assertEquals(List.of("call 7 ", "release 7", "call 8 ", "release 8", "call 2 ", "release 2"), logs("Lua").subList(2, 8));
	}
}
