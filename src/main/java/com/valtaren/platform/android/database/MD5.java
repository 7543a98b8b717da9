/*
 * Hashes UTF-8 text to 32 hex characters.
 */
package com.valtaren.platform.android.database;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * @return 小写十六进制的MD5
	 */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0–255 so that %02x writes two digits; -1
				// becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
