/*
 * Shows a toast for each numeric result code posted to it, covering login, registration, payment
 * and logout outcomes. It reaches the activity only through a WeakReference, so messages that
 * arrive after the activity has been collected are dropped. Codes without a case show nothing.
 */
package com.valtaren.platform.android.apis;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valtaren.platform.android.pay.Result;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

import java.lang.ref.WeakReference;

public class Myhandler extends Handler {

	/**
	 * Held weakly so that pending messages do not keep a finished activity in memory.
	 */
	private final WeakReference<Activity> mActivity;

	public Myhandler(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		Activity activity = mActivity.get();

		if (null != activity) {
			switch (msg.what) {
			case 0:
				RkUtil.showToast(activity, ResourceUtils.getString("loginsuccessed",activity));
				break;
			case 1:
				RkUtil.showToast(activity, ResourceUtils.getString("usernameorpwdinvalid",activity));
				break;
			case -1:
				RkUtil.showToast(activity, ResourceUtils.getString("reqserverror",activity));
				break;
			case 2:
				RkUtil.showToast(activity, ResourceUtils.getString("regfailed",activity));
				break;
			case 3:
				RkUtil.showToast(activity, ResourceUtils.getString("regandloginsuccessed",activity));
				break;
			case 10:
				RkUtil.showToast(activity, ResourceUtils.getString("paychangesuccessed",activity));
				break;
			case 11:
				// Code 11 shows the text returned by Result.getResult() instead of a string
				// resource.
				RkUtil.showToast(activity, Result.getResult());
				break;
			case 12:
				RkUtil.showToast(activity, ResourceUtils.getString("paymentopenlater",activity));
				break;
			case 31:
				RkUtil.showToast(activity, ResourceUtils.getString("logoutsuccessed",activity));
				break;
			case 32:
				RkUtil.showToast(activity, ResourceUtils.getString("logoutfailed",activity));
				break;

			}
		}

	}

}
