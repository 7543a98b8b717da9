/*
 * Drives purchases from the extension call to the pay page. purchase() sends the item with an
 * amount and takes the PayActivity it starts, and pay() taps the button and takes the WebView that
 * received the page URL. links() fetches that URL itself and collects its hrefs, and follow()
 * hands one link to the WebView's client as a tap would. The server's page lists a success link
 * first and a fail link second, or only a relogin link when the token is not current, so the link
 * index picks the outcome.
 */
package com.valtaren.platform.android.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.adobe.fre.FREObject;
import com.dravovel.ane.pfsdk.HostSupport;
import com.valtaren.platform.android.pay.RkPayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Purchase through the extension, and pay for a given game and user. */
public class PurchaseTest extends HostSupport {

	private PayActivity purchase(String item) {
		call("purchase", FREObject.newObject(item), FREObject.newObject(1));
		return startNext(PayActivity.class);
	}

	/** Taps pay and returns the WebView that took the pay page's URL. */
	private static WebView pay(PayActivity pay) {
		view(pay, "pay_btn").performClick();
		// The WebView is taken as the first child of the content root, so this relies on the pay
		// screen placing it there after the tap.
		return (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Plays the browser: loads the page the WebView was given and returns its links. */
	private static List<String> links(WebView wv) {
		List<String> links = new ArrayList<>();
		// Robolectric's WebView loads nothing, so the page is fetched from the last URL it was
		// given; that fetch is also what makes the server record the order.
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(shadowOf(wv).getLastLoadedUrl()));
		while (m.find()) {
			links.add(m.group(1));
		}
		return links;
	}

	private static void follow(WebView wv, String link) {
		// Calls the client's override hook directly, the path a tapped link takes; its return
		// value is ignored.
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
	}

	@Test
	public void loggedInPurchaseSucceedsOrFailsByThePagesLink() throws Exception {
		init();
		fastRegister("secret1");
		String uid = UriHelper.currentUser.mid;
		PayActivity pay = purchase("gem_pack");
		// Amount 1 is shown as 0.01, the value that also goes into the pay URL below.
		assertEquals("0.01", ((TextView) view(pay, "money_show")).getText().toString());
		assertEquals("gem_pack", ((TextView) view(pay, "prodcut_name")).getText().toString());
		WebView wv = pay(pay);
		String url = shadowOf(wv).getLastLoadedUrl();
		assertTrue(url.startsWith(System.getProperty("valtaren.base") + "/api/wappay?gid=1001&rkuid=" + uid + "&amount=0.01"));
		assertTrue(url.contains("&token=" + UriHelper.currentUser.token + "&orderid="));
		List<String> links = links(wv);
		// Keeps only the orderid value: everything after orderid= up to the next ampersand or the
		// end.
		String order = url.replaceAll(".*orderid=([^&]*).*", "$1");
		assertEquals(uid, server.order(order).get("rkuid"));
		// Index 0 is the success link; it arrives as purchase level 0 and closes the screen.
		follow(wv, links.get(0));
		assertEvent("STATUS_PURCHASE_FINISHED", "0");
		assertToast("paysuccessed");
		assertTrue(pay.isFinishing());

		wv = pay(purchase("gem_pack"));
		// Index 1 is the fail link, reported as error level -1.
		follow(wv, links(wv).get(1));
		assertEvent("STATUS_PURCHASE_ERROR", "-1");
		assertToast("payfailed");

		// a title with spaces and an ampersand reaches the server whole
		wv = pay(purchase("gem pack & more"));
		// Fetched only so that the server records this order; the links are not used.
		links(wv);
		order = shadowOf(wv).getLastLoadedUrl().replaceAll(".*orderid=([^&]*).*", "$1");
		// The server stores decoded query values, so an exact match shows that the client encoded
		// the spaces and the ampersand.
		assertEquals("gem pack & more", server.order(order).get("title"));
	}

	@Test
	public void otherMethodCancelAmountAndLoginErrors() throws Exception {
		init();
		call("purchase", FREObject.newObject("gem_pack"), FREObject.newObject(1));
		// Without a login, the purchase is refused at level 1.
		assertEvent("STATUS_PURCHASE_ERROR", "1");
		assertToast("plslogin");
		fastRegister("secret1");

		call("purchase", FREObject.newObject("gem_pack"), FREObject.newObject(2));
		// Amount 2 is refused with this message, and no screen starts.
		assertEvent("STATUS_PURCHASE_ERROR", "amount is not currently supported!");
		assertNull(shadowOf(game.getApplication()).getNextStartedActivity());

		PayActivity pay = purchase("gem_pack");
		view(pay, "rb_cmcc").performClick();
		view(pay, "pay_btn").performClick();
		// The toast is posted through the main looper, so the looper is drained before the check.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertToast("paymentopenlater");

		view(pay, "back_btn").performClick();
		// Back asks for confirmation, and the positive button confirms the cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEvent("STATUS_PURCHASE_ERROR", "USER_CANCELED");
		assertTrue(pay.isFinishing());

		// the token is no longer current (dropped on the server): the page leads back to login
		fetch(System.getProperty("valtaren.base") + "/oauth/logout?rkuid=" + UriHelper.currentUser.mid
				+ "&token=" + UriHelper.currentUser.token);
		// With the token dropped on the server, the page offers only the relogin link, so index 0
		// is that link.
		WebView wv = pay(purchase("gem_pack"));
		follow(wv, links(wv).get(0));
		assertToast("accountonother");
		assertTrue(!UriHelper.isLogined);
		startNext(LoginActivity.class);

		// logged out while the pay screen is open: the page leads back to login too
		fastRegister("secret1");
		pay = purchase("gem_pack");
		// Logging out after the screen opened but before the tap leaves the page request with a
		// token that the client treats as no longer valid.
		call("logout");
		wv = pay(pay);
		follow(wv, links(wv).get(0));
		assertToast("accountonother");
		startNext(LoginActivity.class);
	}

	@Test
	public void rkAliPayLoadsTheNoUserPageForThatGameAndUser() throws Exception {
		init();
		RkPayInfo info = new RkPayInfo();
		info.setOrder("order-9");
		info.setProject("coins");
		info.setProject_title("coins");
		info.setMoney("0.01");
		info.setGid("3003");
		info.setUid("777");
		final List<String> results = new ArrayList<>();
		// The callback records each outcome as text, so the check can tell which one fired.
		RKPlatformManager.getInstance().rkAliPay(game, info, new IDispatcherCallback() {
			public void onFinished(String result) { results.add("ok " + result); }
			public void onError(String errorCode) { results.add("error " + errorCode); }
			public void onCancel() { results.add("cancel"); }
		});
		WebView wv = pay(startNext(PayActivity.class));
		// The no-user page takes gid and rkuid from the RkPayInfo rather than from a logged-in
		// user, and carries no token.
		assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(
				System.getProperty("valtaren.base") + "/nouser/wappay?gid=3003&rkuid=777&"));
		List<String> links = links(wv);
		assertEquals("777", server.order("order-9").get("rkuid"));
		assertEquals("3003", server.order("order-9").get("gid"));
		follow(wv, links.get(0));
		// The success link reaches the callback as onFinished with result 0.
		assertEquals("ok 0", results.get(0));
	}
}
