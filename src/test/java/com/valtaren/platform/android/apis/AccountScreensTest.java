/*
 * Opens each account screen after a fast registration and checks its views and that back closes
 * it. Reset password is also driven through its three input refusals and a successful change,
 * which must show up both in the locally saved account and in the server's next logins. open()
 * builds each Activity through Robolectric's setup(), so its views exist before they are looked
 * up.
 */
package com.valtaren.platform.android.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.ane.pfsdk.HostSupport;
import com.valtaren.platform.android.data.DatabaseUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The account screens and reset password. */
public class AccountScreensTest extends HostSupport {

	private <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(game, cls)).setup().get();
	}

	@Test
	public void eachScreenShowsItsViewsAndBackClosesIt() {
		init();
		fastRegister("secret1");
		RKFeedbackActivity feedback = open(RKFeedbackActivity.class);
		assertNotNull(view(feedback, "editText1"));
		view(feedback, "send").performClick();
		// Send on the feedback screen only shows this fixed toast text.
		assertEquals("目前没有接口", ShadowToast.getTextOfLatestToast());

		RKGatePassActivity gate = open(RKGatePassActivity.class);
		assertEquals(string("passmanagementid") + UriHelper.currentUser.mid,
				((TextView) view(gate, "textView1")).getText().toString());
		assertEquals(3, ((ListView) view(gate, "listView1")).getAdapter().getCount());

		RKResetPasswordActivity reset = open(RKResetPasswordActivity.class);
		assertNotNull(view(reset, "oldpwd"));
		// Every screen, including the three already open, must be finishing after back; About and
		// FAQ are opened here only for this check.
		for (Activity a : new Activity[] { open(RKAboutActivity.class), open(RKFAQActivity.class), feedback, gate, reset }) {
			view(a, "back").performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void resetPasswordChangesItOnTheServerAndInTheSavedAccount() throws Exception {
		init();
		String name = fastRegister("secret1");
		RKResetPasswordActivity reset = open(RKResetPasswordActivity.class);
		// Each row holds the old password, the new one, the verify field and the name of the
		// expected toast string: a wrong old password, a new one too short, then a verify that
		// differs.
		String[][] bad = { { "wrong11", "secret2", "secret2", "oldpassworderrortips" },
				{ "secret1", "short", "short", "passwordinvalidtips" },
				{ "secret1", "secret2", "secret3", "passworddifferent" } };
		for (String[] b : bad) {
			type(reset, "oldpwd", b[0]);
			type(reset, "newpwd", b[1]);
			type(reset, "verify", b[2]);
			view(reset, "doit").performClick();
			assertToast(b[3]);
		}
		type(reset, "oldpwd", "secret1");
		type(reset, "newpwd", "secret2");
		type(reset, "verify", "secret2");
		view(reset, "doit").performClick();
		// The change reaches the server asynchronously, so the toast is polled for before the
		// saved account is read.
		waitUntil(() -> string("passwordchangedsuccessfully").equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("secret2", DatabaseUtil.getInstance(game).getAllUser()[0].password);

		// Clearing the app info drops the local login, so the next login() asks the server again:
		// rc is nonzero with the old password and 0 with the new one.
		UriHelper.clearAPPinfo();
		login(name, "secret1");
		assertTrue(new JSONObject(lastEvent()[1]).getInt("rc") != 0);
		login(name, "secret2");
		assertEquals(0, new JSONObject(lastEvent()[1]).getInt("rc"));
	}
}
