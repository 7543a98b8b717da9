/*
 * Builds request URLs for login, logout, payment, email update and crash reporting from shared
 * static state. init stores the game id and device model. The login flow and clearAPPinfo switch
 * isLogined and currentUser, which later builders read for the user id and token. Only the login
 * URL is signed: its parameters are sorted, joined with "&" and hashed with MD5, and the digest
 * goes out as sign. Each URL except the email update carries the current time in milliseconds as
 * time.
 */
package com.valtaren.platform.android.apis;

import android.content.Context;

import com.valtaren.exception.DeviceInfo;
import com.valtaren.platform.android.data.User;
import com.valtaren.platform.android.database.MD5;
import com.valtaren.platform.android.utils.Des3;
import com.valtaren.platform.android.utils.MyLog;
import com.valtaren.platform.android.utils.RkUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class UriHelper {
	/**
	 * Set by init and read by getLoginUrl, which puts it raw into the signed string and
	 * URL-encoded into the query.
	 */
	private static String phone_model;
	public static final String TAG = UriHelper.class.getSimpleName();
	public static String appId = null;
	public static boolean isLogined = false;
	public static boolean isMobAgent = false;
	public static User currentUser = null;
	private static String source = "rksgame_phone";
	/**
	 * Reported by sendExceptionLogUrl. It is replaced with the current user's mid once logged in,
	 * and clearAPPinfo does not reset it.
	 */
	private static String uid = "unkown";
	/**
	 * 初始化，此函数必须在登陆或支付之前调用
	 */
	public static void init(Context ctx, final String appid) {
		appId = appid;
		// A meta-data value of 1 turns the flag on; any other value leaves it false.
		isMobAgent = RkUtil.getIntMetaData(ctx, "RKMobAgent") == 1;
		phone_model = DeviceInfo.getDeviceModel(); // 获取手机型号
		MyLog.i("phone_model", phone_model);
	}

	public static String getLoginUrl(String name, String pwd, String email,
			boolean isFast) {
		// One timestamp is shared by the signed string and the query, so both carry the same time
		// value.
		String tm = String.valueOf(System.currentTimeMillis());
		ArrayList<String> params = new ArrayList<String>();
		params.add("gid=" + appId);
		params.add("account=" + name);
		String des3EncodeStr = pwd;
		// Only fast login sends the password, DES3-encoded and then URL-encoded; if encoding
		// throws, the raw pwd is used. Normal login keeps pwd only in the signed string.
		if (isFast) {
			try {
				des3EncodeStr = URLEncoder.encode(Des3.encode(pwd));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		params.add("pwd=" + des3EncodeStr);
		params.add("src=" + source);
		params.add("device=" + phone_model);
		params.add("time=" + tm);
		params.add("from=" + "android");
		params.add("v=" + HttpConstants.version);

		if (email != null) {
			params.add("email=" + email);
		}
		// Sorting fixes the signing order regardless of insertion order, e.g. account=, device=,
		// email=, from=, gid=, pwd=, src=, time=, v=.
		Collections.sort(params);
		String sig = "";
		// Puts "&" between entries, giving "account=a&device=d&...&v=2". The list always holds at
		// least eight entries, so the last index is valid.
		for (int i = 0; i < params.size() - 1; i++) {
			sig += params.get(i);
			sig += "&";
		}
		sig += params.get(params.size() - 1);
		String sign = MD5.getMD5(sig);
		StringBuffer sb = new StringBuffer();
		if (!isFast) {
			sb.append(HttpConstants.loginUrl);
		} else {
			sb.append(HttpConstants.fastloginurl);
		}
		// The query lists values in its own order; src is signed but never sent, and pwd is sent
		// only for fast login.
		sb.append("?gid=").append(appId);
		sb.append("&").append("account=").append(name);
		if (isFast) {
			sb.append("&").append("pwd=").append(des3EncodeStr);
		}
		sb.append("&").append("time=").append(tm);

		if (email != null) {
			sb.append("&").append("email=").append(email);
		}

		sb.append("&").append("from=" + "android");
		// The device model is URL-encoded here but was signed unencoded.
		sb.append("&").append("device=" + URLEncoder.encode(phone_model));
		sb.append("&").append("sign=").append(sign).append("&v=").append(HttpConstants.version);
		MyLog.i("encode url = ", sb.toString());
		return sb.toString();
	}

	/**
	 * Unsigned; the account goes out as rkuid alongside the caller's token and the current time.
	 */
	public static String getLogoutUrl(String account, String token) {
		String tm = String.valueOf(System.currentTimeMillis());

		StringBuffer sb = new StringBuffer();
		sb.append(HttpConstants.logoutUrl);
		sb.append("?gid=").append(appId);
		sb.append("&").append("rkuid=").append(account);
		sb.append("&").append("time=").append(tm);
		sb.append("&").append("token=").append(token);

		return sb.toString();
	}

	public static String sendExceptionLogUrl(String exception) {

		String exceptionUrl = null;

		MyLog.i("---", "appId:" + appId + ",uid:");
		// A missing game id is replaced in the shared appId field itself, so later builders also
		// see "unkown".
		if (appId == null) {
			appId = "unkown";
		} else {
			// Reading the mid assumes currentUser is set whenever isLogined is true; the mid then
			// stays in uid for later reports.
			if (isLogined) {
				uid = currentUser.getMid();
			}
		}
		MyLog.i("---", "=========uid:" + uid);

		// Both values are UTF-8 encoded; if encoding fails, the stack trace is printed and null is
		// returned.
		try {
			exceptionUrl = "https://errlog.example/error/content"
					.concat("?exception=")
					.concat(URLEncoder.encode(exception, "UTF-8"))
					.concat("&device=")
					.concat(URLEncoder.encode(DeviceInfo.getDeviceModel(),
							"UTF-8")).concat("&gid=").concat(appId)
					.concat("&time=")
					.concat(String.valueOf(System.currentTimeMillis()))
					.concat("&uid=").concat(uid);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return exceptionUrl;
	}

	public static String getUserUrl() {
		return HttpConstants.user_url;
	}

	public static String getPayUrl(String p_gid, String p_uid, String title,
			String desc, String amount, String orderid) {
		MyLog.i(TAG, "p_gid = " + p_gid + ",p_uid = " + p_uid);
		String gameid = p_gid;
		String userid = p_uid;
		String token = "token";
		String baseUrl = HttpConstants.rkpayBaseUrl;
		// A null game id selects the Alipay base URL and falls back to appId. Otherwise the rkpay
		// base URL is used with the caller's id.
		if (p_gid == null) {
			gameid = appId;
			baseUrl = HttpConstants.alipayBaseUrl;
		}
		// Without a caller uid, the current user's mid is used, or an empty string if no one is
		// signed in. The token keeps its literal default "token" when currentUser is null.
		if (p_uid == null) {
			userid = currentUser == null ? "" : currentUser.mid;
		}
		if (currentUser != null) {
			token = currentUser.token;
		}
		// Title, desc and orderid are URL-encoded; gid, uid, amount and token go in as given, and
		// type is fixed at 1.
		String url = baseUrl.concat("?gid="
				.concat(gameid)
				.concat("&rkuid=")
				.concat(userid)
				.concat("&amount=")
				.concat(amount)
				.concat("&title=")
				.concat(URLEncoder.encode(title))
				.concat("&desc=")
				.concat(URLEncoder.encode(desc))
				.concat("&token=")
				.concat(token)
				.concat("&orderid=")
				.concat(URLEncoder.encode(orderid))
				.concat("&type=1")
				.concat("&time=")
				.concat(String.valueOf(System.currentTimeMillis())));

		return url;
	}

	public static String getUpdateEmailUrl(String emails) {
		StringBuilder updateurl = new StringBuilder(
				HttpConstants.update_email_url);
		// Requires a non-null currentUser; its mid and token identify the request.
		updateurl.append("?rkuid=").append(currentUser.mid);
		updateurl.append("&token=").append(currentUser.token);
		updateurl.append("&email=").append(emails);
		updateurl.append("&gid=").append(appId);
		return updateurl.toString();

	}

	/**
	 * Resets login state only; appId and the cached uid used for crash reports are kept.
	 */
	public static void clearAPPinfo() {
		isLogined = false;
		currentUser = null;
	}
	


}
