/*
 * Exposes the native extension to the AIR runtime: every createContext call ignores the type id
 * and returns a fresh context, and that context's function map carries all native calls.
 */
package com.dravovel.ane.pfsdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SDKAdapterValtarenExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextTypeId) {
		Log.i("sdkadapterANE", "SDKAdapterValtarenExtension::createContext");
		return new SDKAdapterValtarenExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
