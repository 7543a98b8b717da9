/*
 * GETs JSON without a network check and returns content.username when rc is 0. Any other rc, a
 * missing key, or a network or parse error returns null.
 */
package com.valtaren.platform.android.apis;

import com.valtaren.net.HttpClientString;

import org.json.JSONObject;

/**
 * 向服务器申请一个新的用户名（快速注册）
 */
public class HttpGetS {

	/**
	 * @return 服务器生成的用户名，失败时为null
	 */
	public static String getUserNameAndEmail(String url) {
		try {
			JSONObject json = new JSONObject(new HttpClientString(null).get(url));
			if (json.getInt("rc") == 0) {
				return json.getJSONObject("content").getString("username");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
