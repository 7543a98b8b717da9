/*
 * Supplies the table that the AIR runtime uses to route ActionScript calls by name to native
 * functions.
 */
package com.dravovel.ane.pfsdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dravovel.ane.pfsdk.fn.Init;
import com.dravovel.ane.pfsdk.fn.Login;
import com.dravovel.ane.pfsdk.fn.Logout;
import com.dravovel.ane.pfsdk.fn.Purchase;

import java.util.HashMap;
import java.util.Map;

public class SDKAdapterValtarenExtensionContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.i("sdkadapterANE", "SDKAdapterValtarenExtensionContext::getFunctions");
		// Each call builds new function objects, so the Login and Purchase instances here only
		// ever see the context that asked for this map.
		Map<String, FREFunction> fm = new HashMap<String, FREFunction>(3);
		fm.put("init", new Init());
		fm.put("login", new Login());
		fm.put("logout", new Logout());
		fm.put("purchase", new Purchase());
		return fm;
	}
}
