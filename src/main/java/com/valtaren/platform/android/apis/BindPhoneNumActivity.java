/*
 * Screen that binds a phone number to the signed-in account in two steps: request an SMS code,
 * then submit the number and code. Clicks validate input on the UI thread and start AsyncTasks
 * that call the shared ValtarenNetLib in the background. Each task reduces the reply to "0" or an
 * error text and posts a message to mHandler, which closes the progress dialog, shows a toast and
 * finishes the activity after a successful bind. A Timer drives a 60-second countdown on the code
 * button through a second handler, and isChecking blocks new code requests while it runs.
 */
package com.valtaren.platform.android.apis;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaren.net.ValtarenNetLib;
import com.valtaren.net.StringUtils;
import com.valtaren.platform.android.bean.BaseBean;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;
import com.valtaren.platform.android.utils.ShowProgress;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定电话界面
 */

public class BindPhoneNumActivity extends AbsBaseActivity implements
		OnClickListener {

	/**
	 * The layout and view ids are looked up by name at run time through ResourceUtils, so these
	 * strings must match the resource names exactly.
	 */
	private static final String LAYOUT = "valtaren_activity_bindphonenum";

	private final String BACK = "back";
	private final String PHONE_NUMBER_EDITTEXT = "phone_number_edittext";
	private final String SMS_VER_CODE_EDITTEXT = "sms_verification_code_edittext";
	private final String OBTAIN_CODE_BUTTON = "obtain_code_button";
	private final String SUBMIT_BUTTON = "submit_button";

	private TextView back;
	private int backId;

	private EditText phoneNumberEditText;
	private int phoneNumberId;

	private EditText smsVerCodeEditText;
	private int smsVerCodeId;

	private Button obtainCodeButton;
	private int obtainCodeId;

	private Button submitButton;
	private int submitId;

	private int logout;

	Timer timer;
	private Handler handler;

	/**
	 * Message codes for mHandler; NETWORK_FAILED also carries the text to show in msg.obj, whether
	 * it came from the server or is a local tip.
	 */
	private final int NETWORK_FAILED = -1;
	private final int BIND_SUCCESS = -2;
	private final int SEND_SMS_CODE_SUCCESS = -3;

	/**
	 * True from the click that starts a countdown until the timer reaches zero; while it is set, a
	 * click with a valid number does nothing.
	 */
	public boolean isChecking = false;

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every result message closes the progress dialog first, because each one ends a task
			// that opened it in onPreExecute.
			ShowProgress.ShowProgressOff();
			switch (msg.what) {
			case SEND_SMS_CODE_SUCCESS:

				RkUtil.showToast(
						BindPhoneNumActivity.this,
						ResourceUtils
								.getString(
										"getcodesuccessed",
										BindPhoneNumActivity.this));

				break;

			case BIND_SUCCESS:

				RkUtil.showToast(BindPhoneNumActivity.this,
						ResourceUtils.getString("bind_succed",
								BindPhoneNumActivity.this));
				finish();

				break;

			case NETWORK_FAILED:
				RkUtil.showToast(BindPhoneNumActivity.this, (String) msg.obj);

				break;

			default:
				break;
			}
		};
	};

	@Override
	public void getViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(ResourceUtils.getLayout(LAYOUT, this),
				null);
		setContentView(view);

		backId = ResourceUtils.getId(BACK, this);

		phoneNumberId = ResourceUtils.getId(PHONE_NUMBER_EDITTEXT, this);
		smsVerCodeId = ResourceUtils.getId(SMS_VER_CODE_EDITTEXT, this);
		obtainCodeId = ResourceUtils.getId(OBTAIN_CODE_BUTTON, this);
		submitId = ResourceUtils.getId(SUBMIT_BUTTON, this);

		back = (TextView) view.findViewById(backId);

		phoneNumberEditText = (EditText) view.findViewById(phoneNumberId);

		smsVerCodeEditText = (EditText) view.findViewById(smsVerCodeId);

		obtainCodeButton = (Button) view.findViewById(obtainCodeId);

		submitButton = (Button) view.findViewById(submitId);

	}

	@Override
	public void setViews() {
		// Created on the UI thread, so messages sent from the Timer thread are handled there and
		// may touch the button; msg.what carries the seconds left.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (isChecking) {
					obtainCodeButton.setText(msg.what + "s\n"
							+ ResourceUtils.getString("getCode",
									BindPhoneNumActivity.this));
				} else {
					obtainCodeButton.setText(ResourceUtils.getString(
							"click_getCode",
							BindPhoneNumActivity.this));
					obtainCodeButton.setBackgroundResource(ResourceUtils
							.getDrawable("valtaren_button_bg",
									BindPhoneNumActivity.this));
				}

			};
		};
	}
	
	@Override
	public void onFresh(int type, Object msg) {

	}

	@Override
	public void setListener() {
		back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		obtainCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// An invalid number only shows a tip; it neither starts the countdown nor sends a
				// request.
				if (!StringUtils.judgeMobileNum(phoneNumberEditText.getText()
						.toString())) {
					RkUtil.showToast(BindPhoneNumActivity.this,
							ResourceUtils.getString(
									"inputerrortips",
									BindPhoneNumActivity.this));
				} else if (!isChecking) {
					isChecking = true;
					// Resets the count for each new countdown, so the field's initial value of 200
					// is never displayed.
					times = allTimes;
					obtainCodeButton.setBackgroundResource(ResourceUtils
							.getDrawable("valtaren_yanzheng_gray",
									BindPhoneNumActivity.this));

					timer = new Timer();
					// The first tick comes after one second and then once a second, and the
					// countdown runs whether or not the SMS request succeeds.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							Message msg = new Message();

							// Posts the value before decrementing, so messages read 60, 59, … 1;
							// after posting 1 the count is 0: the timer stops, isChecking is
							// cleared and one more message brings the default label back.
							msg.what = times--;
							handler.sendMessage(msg);
							if (times == 0) {
								timer.cancel();
								isChecking = false;
								handler.sendEmptyMessage(0);
							}

						}
					}, 1000, 1000);

					new SmsCodeTask().execute();

				}

			}
		});

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty code gives the same tip as a bad number; SubmitTask checks both fields
				// again before sending.
				if (!StringUtils.judgeMobileNum(phoneNumberEditText.getText()
						.toString())) {
					RkUtil.showToast(BindPhoneNumActivity.this,
							ResourceUtils.getString(
									"inputerrortips",
									BindPhoneNumActivity.this));
				} else if (StringUtils.isEmptyString(smsVerCodeEditText
						.getText().toString())) {
					RkUtil.showToast(BindPhoneNumActivity.this,
							ResourceUtils.getString(
									"inputerrortips",
									BindPhoneNumActivity.this));
				} else {

					new SubmitTask().execute();

				}

			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// 关闭界面时停掉倒计时
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exit = false;
		// With logout equal to 1 the back key finishes the activity and returns false; any other
		// key, or the back key otherwise, gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && logout == 1) {
			System.gc();
			finish();
		} else {
			exit = super.onKeyDown(keyCode, event);
		}
		return exit;
	}

	// 请求短信SmsCodeTask
	class SmsCodeTask extends AsyncTask<Void, Void, String> {

		/**
		 * Fetched in onPreExecute on the UI thread, before doInBackground uses it.
		 */
		ValtarenNetLib service = null;

		protected void onPreExecute() {
			ShowProgress.ShowProgressOn(BindPhoneNumActivity.this, "",
					ResourceUtils
							.getString("requestsmscode",
									BindPhoneNumActivity.this));

			this.service = ValtarenNetLib
					.getService(BindPhoneNumActivity.this);
		};

		protected String doInBackground(Void... voids) {

			// Reads the field again instead of reusing the value checked at click time, so an edit
			// made in between is what gets sent.
			String phoneNum = phoneNumberEditText.getText().toString();

			BaseBean baseBean = service.getSmsCode(phoneNum);

			// No reply (network failure or empty answer) gives the request-failed tip.
			if (baseBean == null) {
				return ResourceUtils.getString("reqserverror", BindPhoneNumActivity.this);
			}
			// Server code "0" is passed on as "0"; any other code passes on the server's message,
			// for example the "-1" bean getSmsCode builds when no user is set.
			return "0".equals(baseBean.getCode()) ? "0" : baseBean.getMsg();

		}

		protected void onPostExecute(String errStr) {

			Message newMsg = new Message();

			if ("0".equals(errStr)) {
				newMsg.what = SEND_SMS_CODE_SUCCESS;

			} else {
				newMsg.what = NETWORK_FAILED;
				newMsg.obj = errStr;
			}

			mHandler.sendMessage(newMsg);
		}
	}

	// 提交绑定手机号码SubmitTask
	class SubmitTask extends AsyncTask<Void, Void, String> {

		ValtarenNetLib service = null;

		protected void onPreExecute() {
			ShowProgress.ShowProgressOn(
					BindPhoneNumActivity.this,
					"",
					ResourceUtils.getString("bindmobelproceed",
							BindPhoneNumActivity.this));

			this.service = ValtarenNetLib
					.getService(BindPhoneNumActivity.this);
		};

		/**
		 * Returns "0" on success, which onPostExecute turns into BIND_SUCCESS, closing the
		 * activity.
		 */
		protected String doInBackground(Void... voids) {
			String errStr = "0";
			String phoneNum = phoneNumberEditText.getText().toString();
			String smsCode = smsVerCodeEditText.getText().toString();

			// Only emptiness is rechecked here; the number format was already checked by the click
			// handler.
			if (StringUtils.isEmptyString(phoneNum)
					|| StringUtils.isEmptyString(smsCode)) {
				errStr = ResourceUtils.getString(
						"inputerrortips", BindPhoneNumActivity.this);
			} else {
				BaseBean baseBean = service.getSubmitBindPhone(phoneNum,smsCode);

				if (baseBean == null) {
					errStr = ResourceUtils.getString("reqserverror", BindPhoneNumActivity.this);
				} else {
					errStr = "0".equals(baseBean.getCode()) ? "0"
							: baseBean.getMsg();
				}
			}
			return errStr;

		}

		protected void onPostExecute(String errStr) {

			Message newMsg = new Message();

			if ("0".equals(errStr)) {
				newMsg.what = BIND_SUCCESS;
			} else {
				newMsg.what = NETWORK_FAILED;
				newMsg.obj = errStr;
			}

			mHandler.sendMessage(newMsg);

		}

	}

	/**
	 * 倒计时剩余秒数
	 */
	int times = 200;
	/**
	 * Length of each countdown in seconds; times is reset to it and counts down to zero.
	 */
	final int allTimes = 60;

}
