/*
 * Collects device and app details into one shared message, then appends one text record per
 * session or event to a log file in the app's private storage. init must run first: it creates the
 * directory and file, sets logFile and fills the message, and onResume and onEvent call it
 * themselves. onResume records a start time and starts SendDataService; onPause appends a record
 * with the seconds since then and stops the service. Each record has the form p=message, a=event
 * part, s=seconds.
 */
package com.valtaren.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.valtaren.service.SendDataService;
import com.valtaren.utils.ValtarenUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	/**
	 * Holds the register flag preferences; it is assigned only in onRegister.
	 */
	private static SharedPreferences sharedPreferences;
	/**
	 * Shared by all records; init overwrites its fields, so each record carries the details from
	 * the most recent init.
	 */
	public static Message message = new Message();
	/**
	 * Null until init runs; onPause writes to it without calling init first.
	 */
	private static File logFile;
	private static String TAG = "MobclickAgent";
	/**
	 * Set by onResume and read by onPause; if onPause runs with no earlier onResume, beginTime is
	 * still 0 and the stay time becomes the current epoch time in seconds.
	 */
	private static long beginTime = 0;
	private static long endTime = 0;
	/**
	 * Set only at the end of init; only onEvent checks it, because onResume calls init on every
	 * resume.
	 */
	private static boolean isInit = false;

	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the pattern gives
	 * a 14-digit local time stamp from year down to second.
	 */
	private static final ThreadLocal<SimpleDateFormat> threadlocal = new ThreadLocal<SimpleDateFormat>() {
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMddHHmmss");
		}
	};

	/**
	 * Ends each record so the file holds one record per line.
	 */
	private static final String sep = System.getProperty("line.separator");

	public static void init(Context context) {
		// The log lines hold the phone number, IMEI and MAC, so the log stays in the app's private
		// directory, never on shared external storage. The package name is added below.
		String filesDirectory = context.getFilesDir().getPath();
		String logDirectoryName = filesDirectory + "/" + context.getPackageName();

		Log.i(TAG, logDirectoryName);

		File logDirectory = new File(logDirectoryName);
		// mkdirs also creates missing parents; a failure is only logged and the steps below still
		// run.
		if (!logDirectory.exists()) {
			boolean isCreate = logDirectory.mkdirs();
			Log.e(TAG, "SDcard log directory create:" + isCreate);
		}
		try {
			// Runs chmod 700 as a separate process so only the app's own user can read, write or
			// enter the directory; waitFor blocks until it exits, and a non-zero status or an
			// exception is only logged.
			Process p = Runtime.getRuntime().exec(new String[] { "chmod", "700", logDirectory.getPath() });
			int status = p.waitFor();
			if (status == 0) {
				Log.i(TAG, "chmod succeed");
			} else {
				Log.i(TAG, "chmod failed");
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.i(TAG, logDirectory + " IS " + logDirectory.exists());
		// An existing file is kept as it is, so earlier records stay in it; a failed create is
		// only printed.
		logFile = new File(logDirectoryName, ValtarenUtils.LOGDATA);
		if (!logFile.exists()) {
			try {
				boolean isCreate = logFile.createNewFile();
				Log.e(TAG, "SDcard log file create:" + isCreate);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.i(TAG, logFile + " IS " + logFile.exists());

		// Every field is read again on each init, so values such as the network type and time
		// stamp reflect the latest call.
		message.setPhonenumber(PhoneInfoSpider.getPhoneNumber(context));
		message.setImei(PhoneInfoSpider.getPhoneIMEI(context));
		message.setOsversion(Build.VERSION.RELEASE);
		message.setPhoneType(Build.PRODUCT);
		message.setPhoneScreen(PhoneInfoSpider.GetScreenResolution(context));
		message.setChannel(PhoneInfoSpider.getChannel(context));
		message.setNetType(PhoneInfoSpider.getNetWorkType(context));
		message.setGameVersion(PhoneInfoSpider.getVersionName(context));
		message.setGameName(PhoneInfoSpider.getGameName(context));
		message.setMac(PhoneInfoSpider.getMacAddress(context));
		// The location field is filled with the top activity's class name, not a geographic
		// position.
		message.setLocation(PhoneInfoSpider.getActivityName(context));
		// This records when init ran, not when a record is later written.
		message.setTimestamp(threadlocal.get().format(new Date()));
		isInit = true;
	}

	// init之后的日志文件，SendDataService从这里上传
	public static File getLogFile() {
		return logFile;
	}

	// 在游戏Activity的OnResume()方法中调用
	public static void onResume(Context context) {
		// Runs init on every resume, which collects the device details again and refreshes the
		// message time stamp before the session clock starts.
		init(context);
		beginTime = System.currentTimeMillis();
		Intent service = new Intent(context, SendDataService.class);
		context.startService(service);
	}

	// 在游戏Activity的onPause()方法中调用
	public static void onPause(Context context) {
		endTime = System.currentTimeMillis();
		// Integer division drops the remainder: a begin of 10000 ms and an end of 75500 ms give
		// 65500 / 1000 = 65 seconds.
		long staytime = (endTime - beginTime) / 1000;
		// Append mode keeps earlier records; try-with-resources closes both writers even if the
		// write throws, and an IOException is only printed.
		try (FileWriter filewriter = new FileWriter(logFile, true);
				BufferedWriter writer = new BufferedWriter(filewriter)) {
			// Session records leave the event part empty, e.g. p=<message>&a=&s=65.
			writer.write("p=" + message.toString() + "&a=&s=" + staytime + sep);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent service = new Intent(context, SendDataService.class);
		context.stopService(service);
	}

	// 将带任意多个key-value参数的自定义事件写入日志文件
	public static void onEvent(Context context, String event_id, Map<String, String> actionMessage) {
		// Lets events be logged without an earlier onResume; once init has run it is not repeated
		// here, so the message details stay as of the last init.
		if (!isInit) {
			init(context);
		}
		try (FileWriter filewriter = new FileWriter(logFile, true);
				BufferedWriter writer = new BufferedWriter(filewriter)) {
			// Event records join the event id and the map text with a comma and always give a stay
			// time of 0.
			writer.write("p=" + message.toString() + "&a=" + event_id + "," + ValtarenUtils.mapToString(actionMessage)
					+ "&s=0" + sep);
			Log.i(TAG, "p=" + message.toString() + "&a=" + event_id + "," + ValtarenUtils.mapToString(actionMessage)
					+ "&s=0" + sep);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null type drops the event without writing anything; otherwise the count becomes a
	 * one-entry map, e.g. type "level" and total 5 give "level" mapped to "5".
	 */
	public static void onEvent(Context context, String event_id, String type, int total) {
		if(null != type) {
			Map<String, String> actionmessage = new HashMap<String, String>();
			actionmessage.put(type, String.valueOf(total));
			onEvent(context, event_id, actionmessage);
		}
	}

	/**
	 * Works as the int version; String.valueOf on a float keeps the decimal point, so 6 becomes
	 * "6.0".
	 */
	public static void onEvent(Context context, String event_id, String type, float total) {
		if(null != type) {
			Map<String, String> actionmessage = new HashMap<String, String>();
			actionmessage.put(type, String.valueOf(total));
			onEvent(context, event_id, actionmessage);
		}
	}

	/**
	 * Logs do_register only while the stored value is "0", its default; after the event it stores
	 * the IMEI followed by the MAC, so later calls find a different value and skip.
	 */
	public static void onRegister(Context context) {
		sharedPreferences = context.getSharedPreferences("valtaren_do_register", Context.MODE_PRIVATE);
		String imei = sharedPreferences.getString("imei", "0");
		Log.i(TAG, "do onRegister imei is :" + imei);
		Log.i(TAG, "do onRegister imei == null || imei.equals(0) is :" + (imei == null || imei.equals("0")));
		if (imei == null || imei.equals("0")) {
			onEvent(context, "do_register", null);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("imei", message.getImei()+message.getMac());
			Log.i(TAG, "++++do onRegister set imei is :" + message.getImei() + message.getMac());
			// commit writes synchronously, so the flag is stored before onRegister returns.
			editor.commit();
		}
	}

	/**
	 * Goes through the float overload, e.g. 6 becomes a do_pay event with "money" mapped to "6.0".
	 */
	public static void onPayFor(Context context, float money) {
		onEvent(context, "do_pay", "money", money);
	}

	/**
	 * Read-only helpers over Android system services and the package manager; several return the
	 * string "0" when a service is missing or a lookup fails.
	 */
	private static class PhoneInfoSpider {
		/**
		 * Checks whether this app's own package holds the named permission.
		 */
		public static boolean IsHasPermission(Context context, String permission) {
			PackageManager packageManager = context.getPackageManager();
			return packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}

		public static String getPhoneNumber(Context context) {
			String phonenumber = "0";
			TelephonyManager telephonManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonManager != null) {
				phonenumber = telephonManager.getLine1Number();
			}
			return phonenumber;
		}

		public static String getPhoneIMEI(Context context) {
			String imei = "0";
			TelephonyManager telephonManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonManager != null) {
				imei = telephonManager.getDeviceId();
			}
			return imei;
		}

		public static String getVersionCode(Context context) {
			String result = "0";
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				result = String.valueOf(packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException exception) {
			}
			return result;
		}

		public static String getVersionName(Context context) {
			String result = "0";
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				result = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException exception) {
			}
			return result;
		}

		public static String GetNetServiceName(Context context) {
			String result = "0";
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					result = telephonyManager.getNetworkOperatorName();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		public static String GetScreenResolution(Context context) {
			String result = "0";
			try {
				DisplayMetrics metrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				int height = metrics.heightPixels;
				// Height comes first: a 1080-by-1920 portrait screen gives "1920*1080".
				result = height + "*" + width;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		public static int getNetWorkType(Context context) {
			PackageManager packageManager = context.getPackageManager();
			// Without ACCESS_NETWORK_STATE it returns 0 before touching the connectivity service;
			// a null package manager skips this check.
			if (packageManager != null
					&& packageManager.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE,
							context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				return 0;
			}

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager == null) {
				return 0;
			}

			// Wi-Fi takes priority: a connected Wi-Fi network returns 1 even if mobile data is
			// also connected.
			NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				return 1;
			}

			// 移动网络：100 加上网络子类型
			int result = 100;
			NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// A connected mobile network with subtype 13 gives 113; with no connected mobile
			// network the result is 0, the same as having no permission.
			if (mobileNetworkInfo != null && mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				int subTypeId = mobileNetworkInfo.getSubtype();
				result += subTypeId;
			} else {
				result = 0;
			}

			return result;
		}

		public static Location getLocation(Context context) {
			try {
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				Location location = null;
				// Tries the GPS provider with fine permission first, then the network provider
				// with coarse permission; an exception is logged and null is returned.
				if (IsHasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
					location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					if (location != null)
						return location;
				}
				if (IsHasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
					location = locationManager.getLastKnownLocation("network");
					if (location != null)
						return location;
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
			return null;
		}

		public static String getChannel(Context context) {
			String channel = "0";
			try {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					// A missing metaData bundle throws inside the try, is logged and ends in "0";
					// a missing key also gives "0".
					channel = applicationInfo.metaData.getString("VALTAREN_CHANNEL");
					if (channel != null) {
						return channel.trim();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Could not read VALTAREN_CHANNEL meta-data from AndriodManifest.xml.", e);
			}
			return "0";
		}

		public static String getGameName(Context context) {
			String gamekey = "0";
			try {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					// Works like getChannel, but with the VALTAREN_GAMEKEY key.
					gamekey = applicationInfo.metaData.getString("VALTAREN_GAMEKEY");
					if (gamekey != null) {
						return gamekey.trim();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Could not read VALTAREN_GAMEKEY meta-data from AndriodManifest.xml.", e);
			}
			return "0";
		}

		public static String getMacAddress(Context context) {
			String mac = "0";

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				// Whatever getMacAddress reports replaces the default; "0" is returned only when
				// there is no Wi-Fi service.
				mac = info.getMacAddress();
			}
			return mac;
		}

		public static String getActivityName(Context context) {
			String activityName = "0";
			ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(
					Context.ACTIVITY_SERVICE);
			if (activityManager != null) {
				// Asks for a single running task and takes the class name of its top activity.
				List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
				if ((info != null) && (info.size() > 0)) {
					ActivityManager.RunningTaskInfo currentActivity = info.get(0);
					if ((currentActivity != null) && (currentActivity.topActivity != null))
						activityName = currentActivity.topActivity.getClassName();
				}
			}
			return activityName;
		}
	}
}
