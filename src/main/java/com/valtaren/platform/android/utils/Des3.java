/*
 * Encrypts text with DESede in CBC mode under a fixed key and IV and returns unwrapped Base64.
 */
package com.valtaren.platform.android.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 快速登录密码加密：3DES(CBC)后Base64，平台用同一密钥解密
 */
public class Des3 {

	/**
	 * DESedeKeySpec needs at least 24 key bytes and uses the first 24, so a shorter string here
	 * makes encode throw.
	 */
	private static final String SECRET_KEY = "valtaren@rksgame#fastlog";
	/**
	 * CBC needs exactly 8 IV bytes, and this string supplies 8 in UTF-8.
	 */
	private static final String IV = "01234567";

	public static String encode(String plainText) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				factory.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes("UTF-8"))),
				new IvParameterSpec(IV.getBytes("UTF-8")));
		byte[] data = cipher.doFinal(plainText.getBytes("UTF-8"));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
