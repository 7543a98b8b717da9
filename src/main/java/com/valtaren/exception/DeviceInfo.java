/*
 * Returns Build.MODEL, or "unknown" when that field is null.
 */
package com.valtaren.exception;

import android.os.Build;

public class DeviceInfo {

	/**
	 * @return 手机型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL == null ? "unknown" : Build.MODEL;
	}
}
