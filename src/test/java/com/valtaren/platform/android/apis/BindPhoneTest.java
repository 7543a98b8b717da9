/*
 * Drives the bind-phone screen that an account login opens when the account has no phone. A number
 * that is too short is refused on the screen, a valid one gets a code, a wrong code is refused and
 * the right one binds; after that, login reports phone 1 and starts no screen. A second test cuts
 * the network and checks that both requests show the server error toast. It also checks, through
 * the activity's times and isChecking fields, that the resend countdown stops at zero and stops
 * with the destroyed screen.
 */
package com.valtaren.platform.android.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dravovel.ane.pfsdk.HostSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Bind a phone after a login whose account has none. */
public class BindPhoneTest extends HostSupport {

	/** The screen the login asked for, started from its Intent and kept to be destroyed, as Android would. */
	private ActivityController<BindPhoneNumActivity> startBind() {
		// getNextStartedActivity also removes the Intent from the queue, and the final null check
		// of the first test relies on that.
		Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(BindPhoneNumActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BindPhoneNumActivity.class, intent).setup();
	}

	@Test
	public void bindsThePhoneWithTheCodeTheServerSent() {
		init();
		String name = accountLogin("secret1");
		ActivityController<BindPhoneNumActivity> screen = startBind();
		BindPhoneNumActivity bind = screen.get();

		type(bind, "phone_number_edittext", "1380013");
		view(bind, "obtain_code_button").performClick();
		assertToast("inputerrortips");
		// The seven-digit number never reaches the server, so no code is stored for it.
		assertNull(server.smsCode("1380013"));

		type(bind, "phone_number_edittext", "13800138000");
		view(bind, "obtain_code_button").performClick();
		waitUntil(() -> string("getcodesuccessed").equals(ShadowToast.getTextOfLatestToast()));
		String code = server.smsCode("13800138000");

		// Picks a value that surely differs from the code sent, so the wrong-code path is taken on
		// every run.
		type(bind, "sms_verification_code_edittext", code.equals("000000") ? "111111" : "000000");
		view(bind, "submit_button").performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!bind.isFinishing());

		type(bind, "sms_verification_code_edittext", code);
		view(bind, "submit_button").performClick();
		waitUntil(() -> string("bind_succed").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(bind.isFinishing());
		screen.pause().stop().destroy();

		// the next login goes straight through
		UriHelper.clearAPPinfo();
		login(name, "secret1");
		// The login reply now carries phone 1, and no bind screen is queued.
		assertTrue(lastEvent()[1].contains("\"phone\":\"1\""));
		assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
	}

	@Test
	public void withNoNetworkBothRequestsShowAnErrorAndTheCountdownStops() throws Exception {
		init();
		accountLogin("secret1");
		ActivityController<BindPhoneNumActivity> screen = startBind();
		BindPhoneNumActivity bind = screen.get();
		// With no active network info, the screen sees no connection.
		shadowOf((ConnectivityManager) bind.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		type(bind, "phone_number_edittext", "13800138000");
		view(bind, "obtain_code_button").performClick();
		// Setting the countdown to 2 lets it run out within the waits below.
		bind.times = 2;
		waitUntil(() -> string("reqserverror").equals(ShadowToast.getTextOfLatestToast()));

		// The reset lets the next wait see only a fresh toast, not the one from the code request.
		ShadowToast.reset();
		type(bind, "sms_verification_code_edittext", "123456");
		view(bind, "submit_button").performClick();
		waitUntil(() -> string("reqserverror").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!bind.isFinishing());

		// the countdown stops at zero, and when the screen closes
		waitUntil(() -> !bind.isChecking);
		// Once checking has ended, another 1.5 s must leave times at 0.
		Thread.sleep(1500);
		assertEquals(0, bind.times);
		ShadowToast.reset();
		view(bind, "obtain_code_button").performClick();
		waitUntil(() -> string("reqserverror").equals(ShadowToast.getTextOfLatestToast()));
		screen.pause().stop().destroy();
		// Clicking obtain again restarts the countdown, so times is read after destroy and must
		// not move over 1.5 s.
		int left = bind.times;
		Thread.sleep(1500);
		assertEquals(left, bind.times);
	}
}
