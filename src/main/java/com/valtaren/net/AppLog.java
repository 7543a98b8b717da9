/*
 * Thin static wrapper that passes info messages to android.util.Log.i.
 */
package com.valtaren.net;

import android.util.Log;

public class AppLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
