/*
 * Keeps one static ProgressDialog. ShowProgressOn dismisses any dialog still open before it shows
 * a new one, and ShowProgressOff does nothing when none is showing.
 */
package com.valtaren.platform.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 同一时间只显示一个进度框
 */
public class ShowProgress {

	private static ProgressDialog dialog;

	public static void ShowProgressOn(Context context, String title, String msg) {
		ShowProgressOff();
		dialog = ProgressDialog.show(context, title, msg);
	}

	public static void ShowProgressOff() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
