/*
 * Checks that analytics calls append one line each to a log file in the app's internal files
 * directory. It also checks that a resume and pause pair starts and stops the upload service and
 * logs a session line, and that the service empties the file once the server holds the lines.
 * Every line is matched as p=...&a=<action>, so the assertions depend on that format and on the
 * path built in lines().
 */
package com.valtaren.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dravovel.ane.pfsdk.HostSupport;
import com.valtaren.platform.android.apis.UriHelper;
import com.valtaren.service.SendDataService;
import com.valtaren.utils.ValtarenUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Analytics events, sessions and their upload. */
public class MobclickAgentTest extends HostSupport {

	private List<String> lines() throws Exception {
		// The log lives at filesDir/<package>/LOGDATA. A missing file reads as no lines, which is
		// one of the two states the upload test accepts as emptied.
		File log = new File(game.getFilesDir(), game.getPackageName() + "/" + ValtarenUtils.LOGDATA);
		return log.exists() ? Files.readAllLines(log.toPath()) : Collections.<String>emptyList();
	}

	private void assertLine(int index, String action) throws Exception {
		String line = lines().get(index);
		// The action is part of a regex that must match the whole line, so callers escape
		// metacharacters (as \\d+ does below), and p may be any value without an ampersand.
		assertTrue(line, line.matches("p=[^&]*&a=" + action));
	}

	@Test
	public void eachEventWritesOneLine() throws Exception {
		MobclickAgent.onEvent(game, "buy", Collections.singletonMap("item", "sword"));
		MobclickAgent.onEvent(game, "level", "stage", 3);
		MobclickAgent.onEvent(game, "score", "points", 2.5f);
		MobclickAgent.onEvent(game, "none", null, 1);
		MobclickAgent.onPayFor(game, 6f);
		MobclickAgent.onRegister(game);
		MobclickAgent.onRegister(game);
		// Seven calls give five lines, because the event with a null key and the second onRegister
		// write nothing. A change to either rule shifts every later index.
		assertEquals(5, lines().size());
		assertLine(0, "buy,item:sword&s=0");
		assertLine(1, "level,stage:3&s=0");
		assertLine(2, "score,points:2.5&s=0");
		assertLine(3, "do_pay,money:6.0&s=0");
		assertLine(4, "do_register,&s=0");
		// the lines hold device ids: none reach shared external storage, mounted as it is
		assertFalse(new File(Environment.getExternalStorageDirectory(), game.getPackageName()).exists());
	}

	@Test
	public void aSessionIsLoggedAndItsServiceUploadsTheLines() throws Exception {
		Application app = game.getApplication();
		MobclickAgent.onResume(game);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SendDataService.class.getName(), started.getComponent().getClassName());
		MobclickAgent.onPause(game);
		assertEquals(SendDataService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// A session line has an empty action and a numeric s, where events carry s=0.
		assertLine(0, "&s=\\d+");

		String line = lines().get(0);
		// The service is built from the very Intent that onResume sent, so it starts as the real
		// start would.
		ServiceController<SendDataService> service = Robolectric.buildService(SendDataService.class, started);
		service.create().startCommand(0, 1);
		// The upload runs off the calling thread, so both checks poll: first until the server
		// holds the line, then until the local file reads as empty.
		waitUntil(() -> server.uploadedLines().contains(line));
		waitUntil(() -> {
			try {
				return lines().isEmpty();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		service.destroy();
	}

	@Test
	public void loginWritesItsEventWithTheUid() throws Exception {
		init();
		fastRegister("secret1");
		// The login event names the uid that the current user received, with s=0 like the other
		// events.
		assertLine(0, "login,uid:" + UriHelper.currentUser.mid + "&s=0");
	}
}
