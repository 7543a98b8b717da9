/*
 * Drives the extension end to end as the AIR host would. It starts a local PlatformServer, points
 * valtaren.base at it, and creates a context with a Robolectric activity. It then calls init,
 * login, purchase and logout in that order and prints each activity the SDK asks to start.
 */
package com.dravovel.ane.pfsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platformserver.PlatformServer;

/**
 * The example: does the AIR runtime's part and no more. Run by name (see README); the test
 * command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	@Test
	public void run() throws Exception {
		System.setProperty("valtaren.base", new PlatformServer().start());
		FREExtension extension = new SDKAdapterValtarenExtension();
		extension.initialize();
		FREContext ctx = extension.createContext("");
		ctx.setActivity(Robolectric.buildActivity(Activity.class).setup().get());

		// init runs first; without it, login only shows a toast asking for init, as ExtensionTest
		// shows.
		ctx.getFunctions().get("init").call(ctx, new FREObject[] { FREObject.newObject("1001") });
		ctx.getFunctions().get("login").call(ctx, new FREObject[0]);
		printStartedActivities();
		ctx.getFunctions().get("purchase").call(ctx,
				new FREObject[] { FREObject.newObject("gem_pack"), FREObject.newObject(1) });
		printStartedActivities();
		ctx.getFunctions().get("logout").call(ctx, new FREObject[0]);
		extension.dispose();
	}

	private static void printStartedActivities() {
		Intent intent;
		// Drains the queue of started intents, so each print shows only what the call before it
		// started.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("start activity: " + intent);
		}
	}
}
