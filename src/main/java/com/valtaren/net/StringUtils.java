/*
 * Static input checks. The three pattern checks must match the whole string and return false for
 * null, while isEmptyString counts null as empty.
 */
package com.valtaren.net;

import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern CHAR_AND_NUMBER = Pattern.compile("[A-Za-z0-9]+");
	private static final Pattern CHAR_NUMBER_UNDERLINE = Pattern.compile("[A-Za-z0-9_]+");
	// 手机号：1开头的11位数字
	private static final Pattern MOBILE = Pattern.compile("1[0-9]{10}");

	public static boolean isEmptyString(String str) {
		// Whitespace-only text such as "  " also counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isCharAndNumber(String str) {
		return str != null && CHAR_AND_NUMBER.matcher(str).matches();
	}

	public static boolean judgeMobileNum(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean verifyCharAndNumberAndUnderLine(String str) {
		return str != null && CHAR_NUMBER_UNDERLINE.matcher(str).matches();
	}
}
