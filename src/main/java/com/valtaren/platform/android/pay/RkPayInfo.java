/*
 * Mutable payment record that round-trips through a JSON string: getPayInfo writes the six fields
 * and the String constructor reads them back. Null fields are left out when written and read back
 * as null, so a round trip keeps both set and unset fields.
 */
package com.valtaren.platform.android.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息；getPayInfo写成一个字符串放进Intent，RkPayInfo(String)读回
 */
public class RkPayInfo {

	private String order;
	private String project_title;
	private String project;
	private String money;
	private String gid;
	private String uid;

	public RkPayInfo() {
	}

	public RkPayInfo(String payInfo) {
		try {
			JSONObject json = new JSONObject(payInfo);
			// The null fallback keeps a missing key null rather than empty, and a non-string value
			// such as 6 is read as "6".
			order = json.optString("order", null);
			project_title = json.optString("project_title", null);
			project = json.optString("project", null);
			money = json.optString("money", null);
			gid = json.optString("gid", null);
			uid = json.optString("uid", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getPayInfo() {
		JSONObject json = new JSONObject();
		try {
			// putOpt skips null values, so setting only money to "6" gives {"money":"6"}.
			json.putOpt("order", order);
			json.putOpt("project_title", project_title);
			json.putOpt("project", project);
			json.putOpt("money", money);
			json.putOpt("gid", gid);
			json.putOpt("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getProject_title() {
		return project_title;
	}

	public void setProject_title(String project_title) {
		this.project_title = project_title;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
