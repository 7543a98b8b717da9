/*
 * Small helpers: a short toast, an integer read from the application's meta-data, and an email
 * shape check.
 */
package com.valtaren.platform.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.regex.Pattern;

public class RkUtil {

	private static final Pattern EMAIL = Pattern
			.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @return application的meta-data整数值，没有时为0
	 */
	public static int getIntMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// getInt returns 0 both for a missing name and for a value that is not an int,
				// such as a string.
				return info.metaData.getInt(name, 0);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}
}
