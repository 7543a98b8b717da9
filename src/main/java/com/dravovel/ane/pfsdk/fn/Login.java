/*
 * Starts a platform login for the host activity and turns each of the three callback outcomes into
 * a status event for ActionScript.
 */
package com.dravovel.ane.pfsdk.fn;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.platform.android.apis.IDispatcherCallback;
import com.valtaren.platform.android.apis.RKPlatformManager;

public class Login implements FREFunction, IDispatcherCallback {
	/**
	 * Set on each call and read by the callbacks; a later call on the same instance replaces the
	 * context the callbacks will use.
	 */
	private FREContext ctx;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		this.ctx = ctx;
		RKPlatformManager.getInstance().rkLogin(ctx.getActivity(), this);
		return null;
	}

	@Override
	public void onFinished(String result) {
		ctx.dispatchStatusEventAsync("STATUS_LOGIN_FINISHED", result);
		Log.i("TAG", "login is success ~ result : " + result);
	}

	@Override
	public void onError(String errorCode) {
		ctx.dispatchStatusEventAsync("STATUS_LOGIN_ERROR", errorCode);
		Log.i("TAG", "login is fail ~ errorCode : " + errorCode);
	}

	@Override
	public void onCancel() {
		// A cancel is reported under the same error event as onError, with the fixed code
		// USER_CANCELED.
		ctx.dispatchStatusEventAsync("STATUS_LOGIN_ERROR", "USER_CANCELED");
		Log.i("TAG", "login is fail ~ errorCode : " + "USER_CANCELED");
	}
}
