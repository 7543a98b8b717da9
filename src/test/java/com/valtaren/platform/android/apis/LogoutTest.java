/*
 * Checks that logout ends the session both locally and on the server, using a code request with
 * the old token as the probe. It also checks that logout without a login is refused.
 */
package com.valtaren.platform.android.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravovel.ane.pfsdk.HostSupport;

import org.junit.Test;

/** Logout. */
public class LogoutTest extends HostSupport {

	@Test
	public void logoutDropsTheTokenAndForgetsTheUser() {
		init();
		fastRegister("secret1");
		String useOldToken = System.getProperty("valtaren.base") + "/mobile/send/code?gid=1001&rkuid="
				+ UriHelper.currentUser.mid + "&token=" + UriHelper.currentUser.token + "&mobile=13800138000";
		// The code request answers code 0 only while rkuid and token are current, so it serves as
		// a token probe.
		assertEquals("{\"code\":\"0\"}", fetch(useOldToken));

		call("logout");
		assertFalse(RKPlatformManager.getInstance().rkIsLogin());
		// The token drop reaches the server asynchronously, hence the poll.
		waitUntil(() -> fetch(useOldToken).contains("\"code\":\"1\""));
		assertToast("logoutsuccessed");
		openLogin();
	}

	@Test
	public void logoutBeforeLoginAsksForLogin() {
		init();
		call("logout");
		assertToast("plslogin");
		assertEquals(1, ctx.getEvents().size());
	}
}
