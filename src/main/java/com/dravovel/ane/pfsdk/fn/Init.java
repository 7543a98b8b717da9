/*
 * Reads a channel id from the first ActionScript argument, initialises the platform manager for
 * the host activity with it, then tells ActionScript that init completed.
 */
package com.dravovel.ane.pfsdk.fn;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.valtaren.platform.android.apis.RKPlatformManager;

public class Init implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("sdkadapterANE", "Init::call_00");
		String channelId = "";
		// Each of the four caught errors is only logged; channelId keeps its initial value and
		// initialisation still goes ahead.
		try {
			Log.i("sdkadapterANE", "Init::call_01");
			channelId = args[0].getAsString();
			Log.i("sdkadapterANE", "Init::call_02");
			Log.i("sdkadapterANE", "Init::call_02:channelId:" + channelId);
		} catch (IllegalStateException e) {
			Log.i("sdkadapterANE", "Init::call_02:IllegalStateException");
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			Log.i("sdkadapterANE", "Init::call_02:FRETypeMismatchException");
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			Log.i("sdkadapterANE", "Init::call_02:FREInvalidObjectException");
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			Log.i("sdkadapterANE", "Init::call_02:FREWrongThreadException");
			e.printStackTrace();
		}

		Log.i("sdkadapterANE", "Init::call_03.1");
		RKPlatformManager.getInstance().rkInit(ctx.getActivity(), channelId, 2);
		Log.i("sdkadapterANE", "Init::call_04");
		// The event is queued as soon as rkInit returns; nothing here checks a result from the
		// platform, so this event only means the call returned.
		ctx.dispatchStatusEventAsync("STATUS_INIT_COMPLETE", "");
		Log.i("sdkadapterANE", "Init::call_05");

		// The ActionScript caller gets no value back and must listen for the status event instead.
		return null;
	}
}
