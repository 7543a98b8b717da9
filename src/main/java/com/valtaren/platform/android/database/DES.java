/*
 * Encrypts and decrypts short strings with DES/ECB/PKCS5Padding and carries the ciphertext as
 * unwrapped Base64. decode only reverses encode when it is given the same key string.
 */
package com.valtaren.platform.android.database;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的密码用游戏id做密钥DES加密；密钥不足8字节时补0，超出部分不用
 */
public class DES {

	private static SecretKeySpec key(String key) throws Exception {
		byte[] k = new byte[8];
		byte[] src = key.getBytes("UTF-8");
		// At most 8 UTF-8 bytes are copied, so two key strings that share their first 8 bytes give
		// the same cipher key.
		System.arraycopy(src, 0, k, 0, Math.min(src.length, k.length));
		return new SecretKeySpec(k, "DES");
	}

	public static String encode(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(key));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decode(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(key));
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
