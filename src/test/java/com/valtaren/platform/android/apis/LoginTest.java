/*
 * Covers login through the extension's calls: fast registration and its dialog checks, account
 * login with right and wrong passwords, a refused second login, empty fields, login before init,
 * the saved-accounts picker and cancel. Results are read from the status events the host context
 * records as {code, level}, from toasts, from the saved-account database and from UriHelper's
 * static login state.
 */
package com.valtaren.platform.android.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.ane.pfsdk.HostSupport;
import com.valtaren.platform.android.data.DatabaseUtil;
import com.valtaren.platform.android.data.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** Account login, fast registration, saved accounts, cancel. */
public class LoginTest extends HostSupport {

	@Test
	public void fastRegistrationCreatesAndLogsInTheAccount() throws Exception {
		init();
		String name = fastRegister("secret1");
		// The content holds the rkuid and token that the server issued, which must match the saved
		// uid and the current user's token.
		JSONObject content = new JSONObject(lastEvent()[1]).getJSONObject("content");
		assertEvent("STATUS_LOGIN_FINISHED", lastEvent()[1]);
		assertToast("regandloginsuccessed");
		assertTrue(UriHelper.isLogined);
		User saved = DatabaseUtil.getInstance(game).getAllUser()[0];
		assertEquals(name, saved.userName);
		assertEquals("secret1", saved.password);
		assertEquals(content.getString("rkuid"), saved.mid);
		assertEquals(content.getString("token"), UriHelper.currentUser.token);
	}

	@Test
	public void fastRegistrationChecksBoxPasswordAndEmail() {
		init();
		Dialog d = openFastRegister();
		String name = ((TextView) view(d, "display_getuser")).getText().toString();
		// The generated name must pass the same 5 to 70 letters-and-digits rule that the server
		// applies to new accounts.
		assertTrue(name.matches("[A-Za-z0-9]{5,70}"));
		view(d, "textView5").performClick();
		Dialog disclaimers = ShadowDialog.getLatestDialog();
		// The disclaimer opens as its own dialog with a button1, which is pressed before the
		// checks go on.
		assertTrue(disclaimers != d && view(disclaimers, "button1") != null);
		view(disclaimers, "button1").performClick();

		((TextView) view(d, "pwd_reset")).setText("abcdef");
		// imageView1 toggles the agreement box: it is cleared here, so ok fails on the disclaimer
		// first, and it is ticked again before the password and email checks.
		view(d, "imageView1").performClick();
		view(d, "ok_btn").performClick();
		assertToast("plsreadrekoodisclaimer");
		view(d, "imageView1").performClick();
		((TextView) view(d, "pwd_reset")).setText("abc");
		view(d, "ok_btn").performClick();
		assertToast("passwordinvalidtips");
		((TextView) view(d, "pwd_reset")).setText("abcdef");
		((TextView) view(d, "email")).setText("not-an-email");
		view(d, "ok_btn").performClick();
		assertToast("emailinputinvalid");
		assertEquals(1, ctx.getEvents().size());
	}

	@Test
	public void accountLoginWithRightAndWrongPassword() throws Exception {
		init();
		String name = fastRegister("secret1");
		UriHelper.clearAPPinfo();
		// A wrong password still ends in STATUS_LOGIN_FINISHED, with a nonzero rc in the JSON
		// level rather than an error event.
		login(name, "wrong12");
		assertEquals("STATUS_LOGIN_FINISHED", lastEvent()[0]);
		assertTrue(new JSONObject(lastEvent()[1]).getInt("rc") != 0);
		assertToast("usernameorpwdinvalid");
		assertTrue(!UriHelper.isLogined);

		login(name, "secret1");
		assertEquals(0, new JSONObject(lastEvent()[1]).getInt("rc"));
		assertToast("loginsuccessed");
		assertTrue(UriHelper.isLogined);

		// a second login is refused
		call("login");
		assertToast("alreadlylogin");
		// A login while already logged in is reported at error level 1.
		assertEvent("STATUS_LOGIN_ERROR", "1");
	}

	@Test
	public void emptyFieldsAskForNameAndPassword() {
		init();
		LoginActivity la = openLogin();
		type(la, "edt_usn", "someone");
		// A name alone is not enough: an empty password is refused on the screen.
		type(la, "e_pwd", "");
		view(la, "login").performClick();
		assertToast("loginpwdusertip");
		assertEquals(1, ctx.getEvents().size());
	}

	@Test
	public void loginBeforeInitOnlyAsksForInit() {
		call("login");
		assertToast("plsinit");
		assertEquals(null, shadowOf(game.getApplication()).getNextStartedActivity());
		assertEquals(0, ctx.getEvents().size());
	}

	@Test
	public void aSecondLoginScreenOffersTheSavedAccounts() {
		init();
		String first = fastRegister("secret1");
		UriHelper.clearAPPinfo();
		String second = fastRegister("secret2");
		UriHelper.clearAPPinfo();
		LoginActivity la = openLogin();
		// The screen is prefilled with the latest account and its stored password.
		assertEquals(second, ((TextView) view(la, "edt_usn")).getText().toString());
		assertEquals("secret2", ((TextView) view(la, "e_pwd")).getText().toString());

		view(la, "spiner_btn").performClick();
		ListView list = (ListView) shadowOf(game.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// The picker lists both saved accounts with the newest first, so item 1 is the account
		// registered first.
		shadowOf(list).performItemClick(1);
		assertEquals(first, ((TextView) view(la, "edt_usn")).getText().toString());
		assertEquals("secret1", ((TextView) view(la, "e_pwd")).getText().toString());
	}

	@Test
	public void cancelReportsUserCanceled() {
		init();
		LoginActivity la = openLogin();
		view(la, "cancel_btn").performClick();
		assertEvent("STATUS_LOGIN_ERROR", "USER_CANCELED");
		assertTrue(la.isFinishing());
	}
}
