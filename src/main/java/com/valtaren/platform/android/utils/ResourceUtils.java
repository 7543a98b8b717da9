/*
 * Finds resource ids by name and type in the app's own package through Resources.getIdentifier.
 * Every int lookup returns 0 when no such resource exists.
 */
package com.valtaren.platform.android.utils;

import android.content.Context;

/**
 * 按名字在应用包里查找资源
 */
public class ResourceUtils {

	private static int getIdentifier(String name, String type, Context context) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * @return 字符串；没有这个名字时为空串
	 */
	public static String getString(String name, Context context) {
		int id = getStringId(name, context);
		// Checks for 0 first, because passing 0 to getString would throw instead of returning
		// text.
		return id == 0 ? "" : context.getString(id);
	}

	public static int getStringId(String name, Context context) {
		return getIdentifier(name, "string", context);
	}

	public static int getLayout(String name, Context context) {
		return getIdentifier(name, "layout", context);
	}

	public static int getId(String name, Context context) {
		return getIdentifier(name, "id", context);
	}

	public static int getDrawable(String name, Context context) {
		return getIdentifier(name, "drawable", context);
	}
}
