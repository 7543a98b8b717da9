/*
 * Asks the platform manager to log the host activity out and returns null; it sends no status
 * event, and its callback methods have empty bodies.
 */
package com.dravovel.ane.pfsdk.fn;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.platform.android.apis.IDispatcherCallback;
import com.valtaren.platform.android.apis.RKPlatformManager;

public class Logout implements FREFunction, IDispatcherCallback {
	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		RKPlatformManager.getInstance().rkLogout(ctx.getActivity());
		return null;
	}

	@Override
	public void onFinished(String result) {
	}

	@Override
	public void onError(String errorCode) {
	}

	@Override
	public void onCancel() {
	}
}
