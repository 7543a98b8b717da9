/*
 * Package-visible static text that starts empty and is read through getResult.
 */
package com.valtaren.platform.android.pay;

/**
 * 最近一次支付结果的提示文字
 */
public class Result {

	static String result = "";

	public static String getResult() {
		return result;
	}
}
