/*
 * Holds a reply's code and msg as strings.
 */
package com.valtaren.platform.android.bean;

import com.valtaren.net.OAJSONObject;

/**
 * 服务器应答：code为"0"表示成功，否则msg是错误信息
 */
public class BaseBean {

	private String code;
	private String msg;

	public BaseBean(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public BaseBean(OAJSONObject json) {
		// optString gives an empty string for a missing key, so this constructor never stores
		// null.
		this(json.optString("code"), json.optString("msg"));
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
