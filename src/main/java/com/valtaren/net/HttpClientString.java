/*
 * Sends a blocking GET and returns the whole reply body decoded as UTF-8. Built with a Context, it
 * first checks the active network and throws NetDisconnectException if none is connected; a null
 * Context skips that check. A non-200 reply becomes AppException, and once opened the connection
 * is always disconnected in finally.
 */
package com.valtaren.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET请求，返回应答正文
 */
public class HttpClientString {

	/**
	 * Used for both the connect and the read timeout, in milliseconds (15 s).
	 */
	private static final int TIMEOUT = 15000;
	private final Context context;

	/**
	 * @param context 用来检查网络；为null时不检查
	 */
	public HttpClientString(Context context) {
		this.context = context;
	}

	public String get(String url) throws AppException, IOException, NetDisconnectException {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing ConnectivityManager counts as no active network, so it also ends in
			// NetDisconnectException.
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				throw new NetDisconnectException();
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// getResponseCode sends the request, and any code other than 200, other 2xx codes
			// included, is rejected before the body is read.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new AppException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
