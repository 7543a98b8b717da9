/*
 * Tests loading and init through HostSupport's fresh-process setup: the names in the function
 * table, a valid game id stored in UriHelper.appId, and bad ids that show a toast but still send
 * the completion event.
 */
package com.dravovel.ane.pfsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.fre.FREObject;
import com.valtaren.platform.android.apis.UriHelper;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The host loads the extension and inits the SDK. */
public class ExtensionTest extends HostSupport {

	@Test
	public void loadsTheFourFunctionsByName() {
		SDKAdapterValtarenExtension ext = new SDKAdapterValtarenExtension();
		ext.initialize();
		// Compares as sets, so the order of registration does not matter, but an extra or missing
		// name fails.
		assertEquals(new HashSet<>(Arrays.asList("init", "login", "logout", "purchase")),
				ext.createContext("").getFunctions().keySet());
	}

	@Test
	public void initKeepsTheGameId() {
		call("init", FREObject.newObject("2046"));
		assertEvent("STATUS_INIT_COMPLETE", "");
		assertEquals("2046", UriHelper.appId);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void initWithAnEmptyOrUnreadableIdToastsAndStillSendsTheEvent() {
		call("init", FREObject.newObject(""));
		assertToast("initparamerror");
		assertEvent("STATUS_INIT_COMPLETE", "");
		// A non-string argument is unreadable as well; the count of 2 shows it still sent the
		// event.
		call("init", FREObject.newObject(7));
		assertEquals(2, ctx.getEvents().size());
		// not initialised: login asks for init and opens nothing
		call("login");
		assertToast("plsinit");
		assertEquals(2, ctx.getEvents().size());
	}
}
