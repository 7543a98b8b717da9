/*
 * Two-way outcome callback: the reply body on success, nothing on failure.
 */
package com.valtaren.platform.android.apis;

/**
 * 网络请求结果回调
 */
public interface ResultCallback {

	public void onSuccess(String result);

	public void onFail();
}
