package com.valtaren.platform.android.apis;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valtaren.platform.android.pay.Result;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

import java.lang.ref.WeakReference;

public class Myhandler extends Handler {

	private final WeakReference<Activity> mActivity;

	public Myhandler(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		Activity lac = mActivity.get();

		if (null != lac) {
			switch (msg.what) {
			case 0:
				RkUtil.showToast(lac, ResourceUtils.getString("loginsuccessed",lac));
				break;
			case 1:
				RkUtil.showToast(lac, ResourceUtils.getString("usernameorpwdinvalid",lac));
				break;
			case -1:
				RkUtil.showToast(lac, ResourceUtils.getString("reqserverror",lac));
				break;
			case 2:
				RkUtil.showToast(lac, ResourceUtils.getString("regfailed",lac));
				break;
			case 3:
				RkUtil.showToast(lac, ResourceUtils.getString("regandloginsuccessed",lac));
				break;
			case 10:
				RkUtil.showToast(lac, ResourceUtils.getString("paychangesuccessed",lac));
				break;
			case 11:
				RkUtil.showToast(lac, Result.getResult());
				break;
			case 12:
				RkUtil.showToast(lac, ResourceUtils.getString("paymentopenlater",lac));
				break;
			case 31:
				RkUtil.showToast(lac, ResourceUtils.getString("logoutsuccessed",lac));
				break;
			case 32:
				RkUtil.showToast(lac, ResourceUtils.getString("logoutfailed",lac));
				break;

			}
		}

	}

}
