/*
 * Base for the SDK's activities: onCreate hides the title bar, registers the activity with
 * ActivityStackManager and sets the orientation from AppConfig.isLandscape. It then calls the
 * subclass hooks getViews, setViews and setListener in that order. onDestroy asks the same manager
 * to finish the activity before the platform teardown. Helpers show or hide the soft keyboard for
 * whichever view has focus.
 */
package com.valtaren.platform.android.apis;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.valtaren.platform.android.utils.ActivityStackManager;
import com.valtaren.platform.android.utils.AppConfig;

/**
 * 所有Activity都继承此类
 */
public abstract class AbsBaseActivity extends Activity implements
		AbsBaseActivityInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content is set, and getViews is where
		// subclasses call setContentView, so this runs first.
		featureNoTitle();
		ActivityStackManager.getAppManager().addActivity(this);
		// 1 asks for portrait and 2 for landscape; any other value leaves the requested
		// orientation alone. The request is only changed when it differs, since changing it can
		// recreate the activity.
		if (AppConfig.isLandscape == 1) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				Log.i("isLandscape", "isLandscape=1");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}else if (AppConfig.isLandscape == 2) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				Log.i("isLandscape", "isLandscape=2");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
			}
		}
		
		Configuration config = getResources().getConfiguration();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Unlike the check above, every value other than 1, including 0, writes landscape into the
		// resource configuration.
		if(AppConfig.isLandscape == 1){
			config.orientation = Configuration.ORIENTATION_PORTRAIT;
		}else{
			config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
		

		getResources().updateConfiguration(config, dm);

		// Subclasses find their views first so that setViews and setListener can use the fields
		// getViews assigns.
		getViews();
		setViews();
		setListener();
	}

	@Override
	protected void onDestroy() {
		ActivityStackManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}

	void fullScreen() {
		// 设置成全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void featureNoTitle() {
		// 设置成无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	public void hiddenKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public void showKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		if (v != null) {
			imm.showSoftInput(v, 0);
		}
	}

}
