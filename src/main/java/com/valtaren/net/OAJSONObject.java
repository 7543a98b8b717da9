/*
 * JSONObject parsed from a reply string; malformed text throws JSONException.
 */
package com.valtaren.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器应答的JSON对象
 */
public class OAJSONObject extends JSONObject {

	public OAJSONObject(String json) throws JSONException {
		super(json);
	}
}
