/*
 * Toast helpers: one picks the length from a millisecond hint, the other centres a short toast.
 */
package com.valtaren.platform.android.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * @param duration 毫秒，超过2000用长提示
	 */
	public static void showToast(String text, Context context, int duration) {
		// There are only two lengths, so 2000 gives short and 2001 gives long.
		Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToastCenter(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
