/*
 * Reads an item id and a quantity from ActionScript; for a quantity of one it sends a payment
 * request with a random order id to the platform manager, and the callbacks turn the outcome into
 * status events.
 */
package com.dravovel.ane.pfsdk.fn;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.valtaren.platform.android.apis.IDispatcherCallback;
import com.valtaren.platform.android.apis.RKPlatformManager;
import com.valtaren.platform.android.pay.RkPayInfo;

import java.util.UUID;

public class Purchase implements FREFunction, IDispatcherCallback {
	private FREContext ctx;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		this.ctx = ctx;

		String itemId = null;
		// Defaults to 1, so when the argument reads fail the request still goes ahead as a single
		// item, with itemId left null if the first read failed.
		int amount = 1;
		try {
			itemId = args[0].getAsString();
			amount = args[1].getAsInt();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		// Any other quantity, e.g. 3, is answered at once with STATUS_PURCHASE_ERROR and nothing
		// is sent to the platform.
		if (1 != amount) {
			ctx.dispatchStatusEventAsync("STATUS_PURCHASE_ERROR", "amount is not currently supported!");
		} else {
			RkPayInfo payinfo = new RkPayInfo();
			// A random UUID gives a new order id on every call; the item id fills both the title
			// and the project fields.
			String order = UUID.randomUUID().toString();
			payinfo.setOrder(order);
			Log.i("sdkadapter", "订单号：" + order);
			payinfo.setProject_title(itemId);
			payinfo.setProject(itemId);
			payinfo.setMoney("0.01");
			RKPlatformManager.getInstance().rkPay(ctx.getActivity(), payinfo, this);
		}
		return null;
	}

	@Override
	public void onError(String result) {
		ctx.dispatchStatusEventAsync("STATUS_PURCHASE_ERROR", result);
	}

	@Override
	public void onFinished(String result) {
		ctx.dispatchStatusEventAsync("STATUS_PURCHASE_FINISHED", result);
	}

	public String setPayinfo(String itemId, RkPayInfo payinfo) {
		return null;
	}

	@Override
	public void onCancel() {
		// A cancel is reported under the same error event as onError, with the fixed code
		// USER_CANCELED.
		ctx.dispatchStatusEventAsync("STATUS_PURCHASE_ERROR", "USER_CANCELED");
	}
}
