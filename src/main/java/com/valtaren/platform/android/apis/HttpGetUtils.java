/*
 * Worker thread that GETs a login or logout URL built by UriHelper and reports back through a
 * Handler. Build it on a thread that has a Looper, because the Handler binds to that thread; run
 * then calls onSuccess with the body, or onFail, there.
 */
package com.valtaren.platform.android.apis;

import android.os.Handler;

import com.valtaren.net.HttpClientString;

/**
 * 在新线程里发送登录或注销请求，结果回到创建它的线程（它的Looper）上
 */
public class HttpGetUtils extends Thread {

	private final String url;
	private final ResultCallback callback;
	private final Handler handler;

	public HttpGetUtils(String account, String password, String email,
			boolean isFast, ResultCallback callback) {
		this(UriHelper.getLoginUrl(account, password, email, isFast), callback);
	}

	public HttpGetUtils(String mid, String token, ResultCallback callback) {
		this(UriHelper.getLogoutUrl(mid, token), callback);
	}

	private HttpGetUtils(String url, ResultCallback callback) {
		this.url = url;
		this.callback = callback;
		this.handler = new Handler();
	}

	@Override
	public void run() {
		String body = null;
		try {
			body = new HttpClientString(null).get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String result = body;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Any exception from the GET, such as a non-200 reply or an I/O error, leaves
				// result null and so leads to onFail.
				if (result == null) {
					callback.onFail();
				} else {
					callback.onSuccess(result);
				}
			}
		});
	}
}
