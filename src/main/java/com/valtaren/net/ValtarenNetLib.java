/*
 * Wraps the account server's phone endpoints: one shared instance sends GET requests through an
 * HttpClientString and turns each JSON reply into a BaseBean. Every request builds its query from
 * the static UriHelper.appId and UriHelper.currentUser (mid and token), then adds the current time
 * in milliseconds and HttpConstants.version. getSmsCode answers an error bean when no user is set,
 * while the other two read currentUser directly. Request and parse failures are printed and
 * swallowed, so callers get null rather than an exception, and URLs are logged only after the
 * token value is masked.
 */
package com.valtaren.net;

import android.content.Context;

import com.valtaren.platform.android.apis.HttpConstants;
import com.valtaren.platform.android.apis.UriHelper;
import com.valtaren.platform.android.bean.BaseBean;

import java.io.IOException;

import org.json.JSONException;

public class ValtarenNetLib {

	/**
	 * Set by the first getService call and kept for the life of the process; the public
	 * constructor makes separate instances that do not touch it.
	 */
	private static ValtarenNetLib service = null;

	protected HttpClientString client = null;

	private static final String TAG = "valtarenNetLib";

	Context context = null;
	private static final String UTF_8 = "utf-8";



	public ValtarenNetLib(Context context) {
		this.context = context;
		this.client = new HttpClientString(this.context);
	}

	/**
	 * Singleton: the application Context of the first call is kept (never an Activity), and later
	 * calls return the same instance whatever Context they pass.
	 */
	public static synchronized ValtarenNetLib getService(Context context) {
		if (service == null) {
			service = new ValtarenNetLib(context.getApplicationContext());
		}

		return service;
	}

	/**
	 * Reads HttpConstants.base on every call, so the value in effect at call time is used,
	 * followed by one slash: a base of X gives X/.
	 */
	public static String baseUrl() {
		return HttpConstants.base + "/";
	}

	// 日志中隐去token
	private static String maskToken(CharSequence url) {
		// The pattern runs up to the next '&', so "…&token=ab12&mobile=1" becomes
		// "…&token=***&mobile=1"; replaceAll masks every token parameter in the string.
		return url.toString().replaceAll("token=[^&]*", "token=***");
	}

	/**
	 * Returns a bean with code "-1" when no user is set, and null when the request throws one of
	 * the caught exceptions or answers an empty body. Otherwise it returns the bean parsed from
	 * the JSON reply.
	 */
	public BaseBean getSmsCode(String  phoneNumber) {


		BaseBean baseBean = null;

		if (UriHelper.currentUser == null) {
			baseBean = new BaseBean("-1", "user初始化失败");
		} else {
            StringBuilder url = new StringBuilder();
            url.append(baseUrl()).append("mobile/send/code?").append("gid=");
            url.append(UriHelper.appId).append("&rkuid=");
            url.append(UriHelper.currentUser.mid).append("&token=");
            url.append(UriHelper.currentUser.token);
            url.append("&mobile=").append(phoneNumber).append("&time=");
            // The current time in milliseconds is sent as the time parameter, so no two requests
            // from one call site repeat the same query.
            url.append(System.currentTimeMillis());

            url.append("&v=").append(HttpConstants.version);

            AppLog.i("url", "获取短信验证码url=" + maskToken(url));


            try {
				String tempString = client.get(url.toString());
				// A null or empty body is treated like a failure: control falls through and
				// baseBean stays null.
				if (tempString != null && !"".equals(tempString)) {
					OAJSONObject json = new OAJSONObject(tempString);
                    baseBean = new BaseBean(json);
					return baseBean;
				}
			} catch (AppException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NetDisconnectException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
            }


		}
		return baseBean;
	}


	/**
	 * Sends the phone number and SMS code to mobile/bind and returns the parsed bean, or null on
	 * any caught failure or empty reply; UriHelper.currentUser must be set before calling.
	 */
	public BaseBean getSubmitBindPhone(String  phoneNumber,String smsVerCode) {
		BaseBean baseBean = null;
		StringBuilder url = new StringBuilder();
		url.append(baseUrl()).append("mobile/bind?").append("gid=");

		url.append(UriHelper.appId).append("&rkuid=");

		url.append(UriHelper.currentUser.mid).append("&token=");

		url.append(UriHelper.currentUser.token);
		url.append("&mobile=").append(phoneNumber).append("&code=");
		url.append(smsVerCode).append("&time=");
		url.append(System.currentTimeMillis());

		url.append("&v=").append(HttpConstants.version);


		AppLog.i("url", "绑定手机号码 url=" + maskToken(url));


		try {
			String tempString = client.get(url.toString());

			if (tempString != null && !"".equals(tempString)) {
				OAJSONObject json = new OAJSONObject(tempString);
				baseBean = new BaseBean(json);
				return baseBean;
			}
		} catch (AppException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NetDisconnectException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baseBean;
	}

	/**
	 * Issues the same mobile/bind request as getSubmitBindPhone, with the same parameters and the
	 * same null-on-failure result.
	 */
	public BaseBean getResetPassword(String  phoneNumber,String smsVerCode) {

		BaseBean baseBean = null;
		StringBuilder url = new StringBuilder();
		url.append(baseUrl()).append("mobile/bind?").append("gid=");
		url.append(UriHelper.appId).append("&rkuid=");
		url.append(UriHelper.currentUser.mid).append("&token=");
		url.append(UriHelper.currentUser.token).append("&mobile=");
		url.append(phoneNumber).append("&code=");
		url.append(smsVerCode).append("&time=");
		url.append(System.currentTimeMillis());

		url.append("&v=").append(HttpConstants.version);


		AppLog.i("url", "绑定手机号码url=" + maskToken(url));


		try {
			String tempString = client.get(url.toString());

			if (tempString != null && !"".equals(tempString)) {
				OAJSONObject json = new OAJSONObject(tempString);
				baseBean = new BaseBean(json);
				return baseBean;
			}
		} catch (AppException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NetDisconnectException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baseBean;


	}

}
