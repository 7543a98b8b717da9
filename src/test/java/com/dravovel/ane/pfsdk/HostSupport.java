package com.dravovel.ane.pfsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valtaren.analytics.MobclickAgent;
import com.valtaren.net.ValtarenNetLib;
import com.valtaren.platform.android.apis.LoginActivity;
import com.valtaren.platform.android.apis.RKPlatformManager;
import com.valtaren.platform.android.apis.UriHelper;
import com.valtaren.platform.android.data.DatabaseUtil;
import com.valtaren.platform.android.utils.AppConfig;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/**
 * Plays the AIR host: the platform stand-in on loopback, the extension's context with an
 * Activity, and a player's taps. Static SDK state is cleared before each test, as a new game
 * process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostSupport {

	protected static PlatformServer server;
	protected FREContext ctx;
	protected Activity game;

	@BeforeClass
	public static void startPlatform() throws Exception {
		if (server == null) {
			server = new PlatformServer();
			System.setProperty("valtaren.base", server.start());
		}
	}

	@Before
	public void newProcess() throws Exception {
		UriHelper.clearAPPinfo();
		DatabaseUtil.destroy();
		AppConfig.loginCallback = null;
		setStatic(RKPlatformManager.getInstance(), RKPlatformManager.class, "isInit", false);
		setStatic(null, MobclickAgent.class, "isInit", false);
		setStatic(null, ValtarenNetLib.class, "service", null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		ctx = new SDKAdapterValtarenExtension().createContext("");
		ctx.setActivity(game);
	}

	private static void setStatic(Object target, Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** A plain GET, as a browser or any other client of the platform would send it. */
	protected static String fetch(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected void call(String name, FREObject... args) {
		ctx.getFunctions().get(name).call(ctx, args);
	}

	protected void init() {
		call("init", FREObject.newObject("1001"));
	}

	protected String[] lastEvent() {
		return ctx.getEvents().get(ctx.getEvents().size() - 1);
	}

	protected void assertEvent(String code, String level) {
		assertEquals(code, lastEvent()[0]);
		assertEquals(level, lastEvent()[1]);
	}

	/** Runs the main looper until the condition holds, while network threads work. */
	protected static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected void waitForEvents(int count) {
		waitUntil(() -> ctx.getEvents().size() >= count);
	}

	/** Starts the activity the SDK asked for, from its Intent, as Android would. */
	protected static <T extends Activity> T startNext(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static String string(String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}

	protected static void assertToast(String name) {
		assertEquals(string(name), ShadowToast.getTextOfLatestToast());
	}

	protected static <V extends View> V view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	protected static <V extends View> V view(Dialog d, String id) {
		return d.findViewById(d.getContext().getResources().getIdentifier(id, "id",
				d.getContext().getPackageName()));
	}

	protected static void type(Activity a, String id, String text) {
		((TextView) view(a, id)).setText(text);
	}

	/** "login" through the extension: the LoginActivity it asks for. */
	protected LoginActivity openLogin() {
		call("login");
		return startNext(LoginActivity.class);
	}

	/** An account login as a player types it; waits for the result event. */
	protected LoginActivity login(String name, String password) {
		LoginActivity la = openLogin();
		type(la, "edt_usn", name);
		type(la, "e_pwd", password);
		int before = ctx.getEvents().size();
		view(la, "login").performClick();
		waitForEvents(before + 1);
		return la;
	}

	/** LoginActivity's fast_login: the registration dialog, once the generated name is in it. */
	protected Dialog openFastRegister() {
		LoginActivity la = openLogin();
		view(la, "fast_login").performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& view(ShadowDialog.getLatestDialog(), "display_getuser") != null);
		return ShadowDialog.getLatestDialog();
	}

	/** A fast registration as a player makes it; returns the generated name. */
	protected String fastRegister(String password) {
		Dialog d = openFastRegister();
		String name = ((TextView) view(d, "display_getuser")).getText().toString();
		((TextView) view(d, "pwd_reset")).setText(password);
		int before = ctx.getEvents().size();
		view(d, "ok_btn").performClick();
		waitForEvents(before + 1);
		assertTrue(lastEvent()[1].contains("\"rc\":0"));
		return name;
	}

	/** A new account with no phone, logged in by name and password in a new game session. */
	protected String accountLogin(String password) {
		String name = fastRegister(password);
		UriHelper.clearAPPinfo();
		login(name, password);
		return name;
	}
}
