/*
 * Lazily created singleton holding a stack of SDK activities. addActivity pushes one, and
 * finishActivity removes it and finishes it if it is still running.
 */
package com.valtaren.platform.android.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * SDK界面栈
 */
public class ActivityStackManager {

	private static ActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized ActivityStackManager getAppManager() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 出栈，未结束的同时结束它
	 */
	public void finishActivity(Activity activity) {
		// null is ignored, and an activity that was never added is still finished.
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
