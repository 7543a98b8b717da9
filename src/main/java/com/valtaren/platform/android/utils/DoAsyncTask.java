/*
 * An AsyncTask that starts itself in the constructor. task runs on a background thread, and its
 * return value goes to PostResult on the UI thread after any progress dialog is dismissed.
 */
package com.valtaren.platform.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 创建即在后台执行task，结果在界面线程交给PostResult
 */
public class DoAsyncTask extends AsyncTask<Void, Void, Object> {

	public interface DoTask {
		public Object task();
	}

	public interface PostResult {
		public void result(Object obj);
	}

	private final DoTask doTask;
	private final PostResult postResult;
	/**
	 * Stays null when showDialog is false, and onPostExecute checks for that.
	 */
	private ProgressDialog dialog;

	/**
	 * @param showDialog 执行期间是否显示进度框
	 * @param cancelable 进度框能否用返回键取消
	 */
	public DoAsyncTask(Context context, String message, DoTask doTask, PostResult postResult,
			boolean showDialog, boolean cancelable) {
		this.doTask = doTask;
		this.postResult = postResult;
		if (showDialog) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.setCancelable(cancelable);
			dialog.show();
		}
		// AsyncTask expects execute on the UI thread and allows one run per instance, so build
		// each DoAsyncTask there and only once per task.
		execute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return doTask.task();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		postResult.result(result);
	}
}
