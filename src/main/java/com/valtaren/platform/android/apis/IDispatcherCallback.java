/*
 * Three-way outcome callback: a result string, an error code, or cancel.
 */
package com.valtaren.platform.android.apis;

/**
 * SDK结果回调：登录、支付的结果经由它交给游戏
 */
public interface IDispatcherCallback {

	public void onFinished(String result);

	public void onError(String errorCode);

	public void onCancel();
}
