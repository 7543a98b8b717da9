/*
 * Entry point for the host app: it initialises the platform, opens the login and payment screens,
 * logs out, and reports login state. One instance is created lazily through a holder class. rkInit
 * must succeed before rkLogin works. rkLogin requires a logged-out user, rkPay requires a
 * logged-in one, and rkAliPay checks only its parameters. The launching methods register the
 * caller's callback with ActivityCallbackManager and pass its id as "callback_id" in the Intent,
 * which LoginActivity and PayActivity use to reach it.
 */
package com.valtaren.platform.android.apis;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.valtaren.platform.android.pay.RkPayInfo;
import com.valtaren.platform.android.utils.AppConfig;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

public class RKPlatformManager {

	/**
	 * Starts false and becomes true only on a successful rkInit; only rkLogin checks it.
	 */
	private boolean isInit;

	public static RKPlatformManager getInstance() {
		return RkManagerHolder.instance;
	}

	/**
	 * The JVM creates instance when this holder class is first initialised, on the first
	 * getInstance call, and class initialisation runs once.
	 */
	static class RkManagerHolder {
		static RKPlatformManager instance = new RKPlatformManager();
	}

	// 初始化接口 初始化 gameid 屏幕方向
	public void rkInit(Activity act, String gameid, int isLandscape) {

		// For example, a gameid of "" or an isLandscape of 0 shows initparamerror and returns,
		// leaving isInit and AppConfig unchanged.
		if(gameid==null || "".equals(gameid) || (isLandscape!=1 && isLandscape!=2)){
			RkUtil.showToast(act, ResourceUtils.getString("initparamerror",act));
			return;
		}

		UriHelper.init(act,gameid);
		AppConfig.isLandscape = isLandscape;
		isInit = true;
	}

	// 登陆接口 调用Rekoo登录UI 通过回调返回登陆结果
	public void rkLogin(Activity act, IDispatcherCallback callback) {

		// 登录成功后不能再登陆
		if (UriHelper.isLogined) {
			RkUtil.showToast(act, ResourceUtils.getString("alreadlylogin",act));
			callback.onError("1");
			return;
		}

		// 是否初始化
		if (!isInit) {
			RkUtil.showToast(act, ResourceUtils.getString("plsinit",act));
			// The not-initialised path only shows a toast; the callback is never called.
			return;
		}

		// 调用登录

		Intent it = new Intent(act, LoginActivity.class);
		// The callback stays registered under this id until the launched activity fetches it.
		long callbackId = ActivityCallbackManager.addCallback(callback);
		it.putExtra("callback_id", callbackId);
		act.startActivity(it);

	}


	public void rkPay(Activity act, RkPayInfo payinfo,
			IDispatcherCallback callback) {
		// 登录的才可以
		if (!UriHelper.isLogined) {
			RkUtil.showToast(act, ResourceUtils.getString("plslogin",act));
			callback.onError("1");
			return;
		}

		// 判断支付参数是否非空
		if (payinfo.getMoney() == null || payinfo.getOrder() == null
				|| payinfo.getProject() == null
				|| payinfo.getProject_title() == null
				|| payinfo.getGid() != null || payinfo.getUid() != null) {

			// Invalid parameters only show a toast; the callback is not called.
			RkUtil.showToast(act, ResourceUtils.getString("payparamerror",act));
			return;
		}

		Intent it = new Intent(act, PayActivity.class);
		long callbackId = ActivityCallbackManager.addCallback(callback);
		it.putExtra("callback_id", callbackId);
		// The pay info travels as the string from getPayInfo, which PayActivity turns back into an
		// RkPayInfo.
		it.putExtra("payinfo", payinfo.getPayInfo());
		act.startActivity(it);

	}
	
	
	public void rkAliPay(Activity act, RkPayInfo payinfo, IDispatcherCallback callback){
		
		// Unlike rkPay, this path has no login check and requires gid and uid to be non-null.
		if(payinfo.getMoney()==null || payinfo.getOrder()==null || payinfo.getProject()==null
				|| payinfo.getProject_title()==null || payinfo.getGid()==null || payinfo.getUid()==null){
			RkUtil.showToast(act, ResourceUtils.getString("payparamerror",act));
			return;
		}
		
		Intent it = new Intent(act, PayActivity.class);
		long callbackId = ActivityCallbackManager.addCallback(callback);
		it.putExtra("callback_id", callbackId);
		it.putExtra("payinfo", payinfo.getPayInfo());
		act.startActivity(it);
		
	}

	// 注销接口
	public void rkLogout(Activity act) {

		// 已经登录的才可以注销
		if (!UriHelper.isLogined) {
			RkUtil.showToast(act, ResourceUtils.getString("plslogin",act));
			return;
		}

		// mid and token are passed to the request before clearAPPinfo runs below, so the logout
		// request still gets them; both result handlers ignore the outcome.
		HttpGetUtils logout = new HttpGetUtils(UriHelper.currentUser.mid,
				UriHelper.currentUser.token, new ResultCallback() {
					@Override
					public void onSuccess(String result) {

					}

					@Override
					public void onFail() {
					}
				});
		logout.start();
		UriHelper.clearAPPinfo();
		Myhandler mHandler = new Myhandler(act);
		Message msg = new Message();
		msg.what = 31;
		// Message 31 goes to a Myhandler built on the caller's activity, right after logout
		// starts, without waiting for the server reply.
		mHandler.sendMessage(msg);

	}

	// 判断是否登陆
	public boolean rkIsLogin() {
		return UriHelper.isLogined;
	}

}
