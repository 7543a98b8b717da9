/*
 * Process-wide mutable settings, read and written directly as static fields.
 */
package com.valtaren.platform.android.utils;

import com.valtaren.platform.android.apis.IDispatcherCallback;

public class AppConfig {

	/**
	 * 屏幕方向 1竖屏 2横屏
	 */
	public static int isLandscape;

	/**
	 * 当前登录界面的结果回调
	 */
	public static IDispatcherCallback loginCallback;
}
