/*
 * Runs a worker thread that posts the analytics log file as plain text every 30 seconds. After a
 * 200 reply it rewrites the file with only the bytes added since it was read. onStartCommand
 * starts the worker once, and onDestroy clears the flag and interrupts the sleep so the loop ends.
 * An empty or missing file, a refusal or an I/O error leaves the file unchanged.
 */
package com.valtaren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valtaren.analytics.MobclickAgent;
import com.valtaren.platform.android.apis.HttpConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * MobclickAgent.onResume启动、onPause停止；运行期间把统计日志发给平台，平台收下后清空日志文件
 */
public class SendDataService extends Service {

	private static final String TAG = "SendDataService";
	/**
	 * 统计日志上传地址
	 */
	public static final String UPLOAD_URL = HttpConstants.base + "/analytics/upload";
	private static final long INTERVAL = 30000;

	/**
	 * volatile, so the worker sees the false written by onDestroy.
	 */
	private volatile boolean running;
	private Thread worker;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start command keeps the running worker instead of starting a second one.
		if (!running) {
			running = true;
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					while (running) {
						sendLog();
						try {
							Thread.sleep(INTERVAL);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			});
			worker.start();
		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		if (worker != null) {
			worker.interrupt();
		}
		super.onDestroy();
	}

	private void sendLog() {
		File file = MobclickAgent.getLogFile();
		try {
			if (file == null || !file.exists() || file.length() == 0) {
				return;
			}
			byte[] data = readFrom(file, 0);
			HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(data);
			}
			int code = conn.getResponseCode();
			conn.disconnect();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.i(TAG, "upload refused: " + code);
				return;
			}
			// 只去掉已发送的部分，发送期间新写入的行留到下次
			byte[] rest = readFrom(file, data.length);
			try (FileOutputStream fo = new FileOutputStream(file, false)) {
				fo.write(rest);
			}
		} catch (IOException e) {
			Log.i(TAG, "upload failed: " + e);
		}
	}

	// 从offset读到文件末尾
	private static byte[] readFrom(File file, long offset) throws IOException {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			// Math.max turns a file shorter than offset into an empty array, and the int cast
			// expects the file to fit in one array.
			byte[] data = new byte[(int) Math.max(0, in.length() - offset)];
			in.seek(offset);
			in.readFully(data);
			return data;
		}
	}
}
