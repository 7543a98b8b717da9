/*
 * Returns a new array of the user table's columns, in DBHelper's creation order.
 */
package com.valtaren.platform.android.data;

/**
 * user表的列
 */
public class UserColumns {

	public static String[] getAll() {
		return new String[] { "MID", "TOKEN", "USERNAME", "NICKNAME", "PASSWORD",
				"LAST_LOGIN_TIME", "IS_FAST", "LOGIN_STR" };
	}
}
