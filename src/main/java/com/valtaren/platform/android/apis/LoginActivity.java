/*
 * Shows a login screen that signs in with a typed or saved account, or fetches a generated user
 * name and registers it through a fast-register dialog. Both paths end in rkLogin, which runs
 * HttpGetUtils with a ResultCallback. On success it reports to AppConfig.loginCallback, stores the
 * account through DatabaseUtil, posts a toast code to Myhandler and finishes the activity. Saved
 * accounts fill mList, which backs a drop-down PopupWindow under the username field. onCreate
 * moves the callback registered under the intent's callback_id into AppConfig.loginCallback, which
 * the cancel button and the result handlers then call.
 */
package com.valtaren.platform.android.apis;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtaren.analytics.MobclickAgent;
import com.valtaren.net.StringUtils;
import com.valtaren.platform.android.data.DatabaseUtil;
import com.valtaren.platform.android.data.User;
import com.valtaren.platform.android.utils.AppConfig;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements AdapterView.OnItemClickListener,PopupWindow.OnDismissListener{

	private Button login, fastlogin, login_cancel;
	private EditText pwd, getuser;
	private EditText usn;
	private EditText user_pwd;
	private EditText email;
	private boolean isSelected = true;
	/**
	 * Saved accounts in the order DatabaseUtil returns them; index 0 prefills the form and
	 * onItemClick reads the password from it by list position.
	 */
	private User[] user;
	/**
	 * Set to this activity in onCreate and used for toasts, database access and resource lookups,
	 * including inside listeners and callbacks.
	 */
	private static Context mContext;
	private long callbackId;
	/**
	 * Turns the result codes that rkLogin posts into toasts; it holds this activity only through a
	 * weak reference.
	 */
	private final Myhandler mHandler = new Myhandler(this);
	private Dialog dlg;
	private ProgressDialog progressDialog;
	private PopupWindow mPopup;
	/**
	 * Set on the first click that has saved names, so the popup is built only once.
	 */
	private boolean mInitPopup;
	/**
	 * True while the drop-down is visible; onDismiss clears it however the popup closes.
	 */
	private boolean mShowing;
	private ListView mListView;
	private ArrayAdapter<String> mAdapter;
	ArrayList<String> mList = new ArrayList<String>();
	/**
	 * Message 1 is sent after a non-fast login whose account is not flagged as phone-bound; it
	 * opens showAccountDialog with flag 1.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					showAccountDialog(null, 1);
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// isLandscape 1 forces portrait and 2 forces landscape; the orientation is only requested
		// when it differs from the current request.
		if(AppConfig.isLandscape == 1 && (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)){
			Log.i("isLandscape", "isLandscape=1");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else if(AppConfig.isLandscape == 2 && (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)){
			Log.i("isLandscape", "isLandscape=2");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏显示
		}

		Configuration config = getResources().getConfiguration();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Any value other than 1, including 2 and 0, marks the resource configuration as landscape
		// before the layout is inflated, so orientation-specific resources follow this choice.
		if(AppConfig.isLandscape == 1){
			config.orientation = Configuration.ORIENTATION_PORTRAIT; // 设置竖屏
		}else {
			config.orientation = Configuration.ORIENTATION_LANDSCAPE; // 设置横屏
		}
		getResources().updateConfiguration(config, dm);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(getLayout("login"), null);
		setContentView(view);
		// Same lookup that getId performs, written out inline.
		usn = (EditText) view.findViewById(getResources().getIdentifier("edt_usn", "id", getPackageName()));
		usn.setSelectAllOnFocus(true);
		pwd = (EditText) view.findViewById(getId("e_pwd"));
		pwd.setSelectAllOnFocus(true);
		login = (Button) view.findViewById(getId("login"));
		fastlogin = (Button) view.findViewById(getId("fast_login"));
		login_cancel = (Button) view.findViewById(getId("cancel_btn"));

		mContext = this;

		// The id is 0 when the intent carries none. The callback is taken only if
		// ActivityCallbackManager holds one under that id; otherwise AppConfig.loginCallback keeps
		// its previous value.
		callbackId = getIntent().getLongExtra("callback_id", 0);
		boolean isExist = ActivityCallbackManager.isCallbackExist(callbackId);

		if (isExist) {
			AppConfig.loginCallback = ActivityCallbackManager.removeCallback(callbackId);
		}
		
		addLoginListener();
		
		//对已注册的账号进行赋值
		setDefaultUser();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("callback", "stop = ");
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 对手机中已注册账号进行赋值
	 */
	private void setDefaultUser(){
		user = DatabaseUtil.getInstance(mContext).getAllUser();
		userToArrayList(user);
		// With no saved account, both fields stay empty.
		if(user.length != 0){
			//有账号，获取第一个账号显示在用户名文本框
			User us = user[0];
			usn.setText(us.userName);
			pwd.setText(us.password);
		}
	}

	private void userToArrayList(User[] user) {
		if(user.length != 0){
			for (User u : user) {
				// Accounts with a null user name are not listed.
				if (null != u.userName) {
					mList.add(u.userName);
				}
			}
		}
	}

	/**
	 * Toggles the saved-account drop-down. The popup is built on the first click when at least one
	 * name is saved; later clicks show it 16 pixels below usn or dismiss it.
	 */
	public void onClick(View v) {
		if (null !=mList && mList.size()>0 && !mInitPopup) {
			mInitPopup = true;
			initPopup();
		}
		if (null != mPopup) {
			if(!mShowing){
				
				mPopup.showAsDropDown(usn, 0, 16);
				mShowing = true;
			}else {
				// mShowing is reset in onDismiss, not here.
				mPopup.dismiss();
			}
		}
		
	}
	
	/**
	 * 初始化弹出窗口popupwindow
	 */
	public void initPopup(){
		mAdapter = new ArrayAdapter<String>(this, getLayout("popwindow_textview"), mList);
		mListView = new ListView(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		int height = LayoutParams.WRAP_CONTENT;
		// The popup takes the username field's width as measured at click time, after layout.
		int width = usn.getWidth();
		System.out.println(width);
		// The focusable popup with outside touches enabled and a background drawable closes when
		// the user taps outside it.
		mPopup = new PopupWindow(mListView,width,height,true);
		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(getResources().getDrawable(
				getDrawable("tip_bg")));
		mPopup.setOnDismissListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("xxx", "position=" + position);
		usn.setText(mList.get(position));
		pwd.setText(user[position].password);
		mPopup.dismiss();
	}

	@Override
	public void onDismiss() {
		mShowing = false;
	}
	/**
	 * Flag 0 fills the dialog with the fast-register form for account. Flag 1 starts
	 * BindPhoneNumActivity unless HttpConstants.language is KO, then closes the dialog at once.
	 * The dialog is kept in dlg so that onPause and rkLogin can dismiss it.
	 */
	private void showAccountDialog(String account, int flag) {
		dlg = new Dialog(this, getStyle("RkGacMainMenuTheme"));
		dlg.show();
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		if (0==flag) {
			fastRegisterDialog(window,account);
		}
		else if (1==flag) {
			if (!HttpConstants.language.equals(HttpConstants.KO)) {
				Intent intent = new Intent(LoginActivity.this, BindPhoneNumActivity.class);
				startActivity(intent);
			}
			if (dlg != null) {
				dlg.dismiss();
			}
		}
	}

	/**
	 * 快速注册account
	 * @param window
	 * @param account
	 */
	private void fastRegisterDialog(Window window, String account) {
		window.setContentView(getLayout("fast_register_dialog"));
		ImageView result = (ImageView) window.findViewById(getId("imageView1"));
		TextView disclaimersTextView = (TextView) window.findViewById(getId("textView5"));
		result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isSelected starts true, so the disclaimer box begins ticked; each tap flips it
				// and swaps the drawable.
				isSelected = !isSelected;
				int checkboxId;
				if (isSelected) {
					checkboxId = getDrawable("checkbox_checked");
				} else {
					checkboxId = getDrawable("checkbox_nor");
				}
				((ImageView) v).setImageResource(checkboxId);
			}
		});
		disclaimersTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDisclaimers();

			}
		});

		Button ok = (Button) window.findViewById(getId("ok_btn"));
		user_pwd = (EditText) window.findViewById(getId("pwd_reset"));
		user_pwd.requestFocus();
		getuser = (EditText) window.findViewById(getId("display_getuser"));
		getuser.setText(account);
		getuser.setTextColor(getResources().getColor(android.R.color.background_dark));
		email = (EditText) window.findViewById(getId("email"));
		// ok监听
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order (disclaimer, account, password, email) and the first failure
				// shows its toast and stops.
				if (!isSelected) {
					RkUtil.showToast(mContext, getString("plsreadrekoodisclaimer"));
					return;
				}
				String account = getuser.getEditableText().toString();
				// The account must be 5 to 70 characters long and pass
				// StringUtils.isCharAndNumber; a 4-character name stops here.
				if (StringUtils.isEmptyString(account) || account.length() < 5
						|| account.length() > 70 || !StringUtils.isCharAndNumber(account)) {
					RkUtil.showToast(mContext, getString("inputfour_sixth"));
					return;
				}
				String p = user_pwd.getText().toString();
				// The password length must be 6 to 16 inclusive; a 5-character password such as
				// "abc12" is rejected.
				if (p.length() < 6 || p.length() > 16) {
					RkUtil.showToast(mContext, getString("passwordinvalidtips"));
					return;
				}
				String em = email.getText().toString();
				// An empty email is sent as null; a non-empty one must pass RkUtil.isEmail.
				if (em.equals("")) {
					showLoginProgress();
					rkLogin(getuser.getEditableText().toString(), p, null, true);
				} else {
					if (RkUtil.isEmail(em)) {
						showLoginProgress();
						rkLogin(getuser.getEditableText().toString(), p, em, true);
					} else {
						RkUtil.showToast(mContext, getString("emailinputinvalid"));
					}
				}
			}
		});

		Button cancel = (Button) window.findViewById(getId("cancel_btn"));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the whole activity, not just the dialog; unlike the main cancel button,
				// it does not notify AppConfig.loginCallback.
				finish();
			}
		});
	}

	private void showDisclaimers() {
		// This local dlg shadows the field, so the field still refers to the fast-register dialog
		// underneath.
		final Dialog dlg = new Dialog(this, getStyle("RkGacMainMenuTheme"));
		dlg.show();
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		window.setContentView(getLayout("dialog_disclaimers_view"));
		Button ok = (Button) window.findViewById(getId("button1"));
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	private void emailRegisterDialog(Window window) {
		if (!HttpConstants.language.equals(HttpConstants.KO)) {
			Intent intent = new Intent(LoginActivity.this, BindPhoneNumActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the account dialog so that it does not remain open while the activity is in
		// the background.
		if(dlg != null){
			dlg.dismiss();
		}
	}

	/**
	 * Each call replaces progressDialog, and rkLogin's callbacks cancel whichever dialog was
	 * stored last.
	 */
	private void showLoginProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(ResourceUtils.getString("loginwait", mContext));
		progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消  
		progressDialog.show();
	}

	/**
	 * These helpers resolve resources by name in this package at run time; getIdentifier returns 0
	 * when no resource has that name.
	 */
	public int  getId(String name){
		return  getResources().getIdentifier(name, "id", getPackageName());
	}

	public int  getLayout(String name){
		return  getResources().getIdentifier(name, "layout", getPackageName());
	}

	public int  getStyle(String name){
		return  getResources().getIdentifier(name, "style", getPackageName());
	}

	public int getDrawable(String name){
		return  getResources().getIdentifier(name, "drawable", getPackageName());
	}
	public int getStringId(String name){
		return  getResources().getIdentifier(name, "string",getPackageName());
	}

	public String getString(String name){
		// Throws Resources.NotFoundException when the name resolves to 0.
		return getResources().getString(getStringId(name));
	}

	private void addLoginListener() {
		//登录账号
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = usn.getText().toString();
				String pswd = pwd.getText().toString();
				// Both fields must be non-empty before a request is started.
				if(TextUtils.isEmpty(account) || TextUtils.isEmpty(pswd)){
					RkUtil.showToast(mContext,ResourceUtils.getString("loginpwdusertip",mContext));
				}else{
					showLoginProgress();
					rkLogin(account,pswd, null,false);
				}

			}
		});
	
		//快速游戏登录
		fastlogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Fetches a generated account name, which then opens the fast-register dialog.
					new NetAsync(mContext).execute();
				}
			});

		//登录取消
		login_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() comes first; then AppConfig.loginCallback is told that login was
				// cancelled.
				finish();
				AppConfig.loginCallback.onCancel();
				
			}
		});
	}
	
	/**
	 * Fetches a generated user name off the main thread while a spinner is shown. doInBackground
	 * passes the name through publishProgress, so the dialog opens on the UI thread; onPostExecute
	 * then closes the spinner. This task's own progressDialog field is separate from the
	 * activity's.
	 */
	class NetAsync extends AsyncTask<String, String, Boolean> {

		String userName;
		private ProgressDialog progressDialog = null;
		private Context context;
		
		public NetAsync(Context context) {
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context);
    	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	    progressDialog.setMessage(ResourceUtils.getString("initusername",LoginActivity.this));
    	    progressDialog.setCancelable(false);
    	    progressDialog.show();
		}
		
    @Override
    protected Boolean doInBackground(String... params) {
        // A null result stands for a network failure and leads to a toast instead of the dialog.
        userName = HttpGetS.getUserNameAndEmail(UriHelper.getUserUrl());
        publishProgress(userName);
        // Always returns true; the outcome is judged from userName instead.
        return true;
    }
    
    @Override
		protected void onPostExecute(Boolean result) {
    	super.onPostExecute(result);
    	progressDialog.cancel();
		}
    
    @Override
		protected void onProgressUpdate(String... values) {
    	super.onProgressUpdate(values);
    	if(userName==null){
    		RkUtil.showToast(mContext, ResourceUtils.getString("networkerror",LoginActivity.this));
    	}else {
    		showAccountDialog(userName, 0);
			}
		}
	}


	//登陆操作
	private void rkLogin(final String account, final String password, String email, final boolean isFast) {
		// Sends account, password, the optional email and isFast through HttpGetUtils. The
		// callback closes the spinner, and result codes reach the user through mHandler messages.
		new HttpGetUtils(account, password, email, isFast,
				new ResultCallback() {
					@Override
					public void onSuccess(String result) {
						Log.v("loginData", "login result received");
						progressDialog.cancel();

						Message message = new Message();
						try {
							// rc 0 means success; content carries rkuid and token, and optionally
							// nickname and phone.
							int rc = new JSONObject(result).getInt("rc");
							if (rc == 0) {
								JSONObject data = new JSONObject(result).getJSONObject("content");

								if (AppConfig.loginCallback == null) {
									Log.v("loginCallback", "loginCallback = null");
								} else {
									Log.v("loginCallback", "loginCallback != null");
									AppConfig.loginCallback.onFinished(result);
								}

								// Codes sent here: 3 for fast-register success, 0 for login
								// success, 2 for fast-register failure, 1 for login failure, and
								// -1 for request or parse errors. Myhandler maps each code to a
								// toast.
								if (isFast) {
									message.what = 3;
								} else {
									message.what = 0;
								}
								message.obj = account;
								mHandler.sendMessage(message);

								String nickName = "";
								if(data.has("nickname")){
									nickName = data.getString("nickname");
								}

								// The account name is passed both as username and as loginstr; the
								// server's rkuid becomes mid.
								saveUser(data.getString("rkuid"), account, password, nickName, isFast, account, data.getString("token"));

								UriHelper.isLogined = true;

								if(UriHelper.isMobAgent){
									HashMap<String, String> hmp = new HashMap<String, String>();
									hmp.put("uid", data.getString("rkuid"));
									MobclickAgent.onEvent(LoginActivity.this, "login", hmp);
								}

								// isEmail stays true when phone is absent or "1". Only another
								// phone value on a non-fast login leads to the bind-phone step.
								boolean isEmail = true;
								if(data.has("phone")){
									if("1".equals(data.getString("phone"))){
										isEmail = true;
									} else{
										isEmail = false;
									}
								}
						      if(isEmail||isFast){

									finish();
							}
							else{
								if (dlg != null) {
									dlg.dismiss();
								}
								// The message is handled after finish() returns; its handler opens
								// showAccountDialog with flag 1 on this activity.
								handler.sendEmptyMessage(1);
								finish();
							  }
						} else {
							AppConfig.loginCallback.onFinished(result);
							if (isFast) {
								message.what = 2;
							} else {
								message.what = 1;
							}
							mHandler.sendMessage(message);
						}
					} catch(JSONException e){
						e.printStackTrace();
						Log.i("RKLoginError", "trans-data from string to json error!");
						// A malformed response is reported like a failed request, with
						// onError("-1") and toast code -1.
						onFail();
					}

				}

				@Override
				public void onFail() {
					AppConfig.loginCallback.onError("-1");
					progressDialog.cancel();
					Message message = new Message();
					message.what = -1;
					mHandler.sendMessage(message);
				}
			}

			).start();
	}

	/**
	 * Saves the account with the current time as lastLoginTime and makes it UriHelper.currentUser.
	 */
	private void saveUser(String mid, String username,String pwd,String nickname, boolean isfast, String loginstr, String token){
		User usr = new User();
		usr.token = token;
		usr.mid = mid;
		usr.userName = username; 
		usr.lastLoginTime = System.currentTimeMillis();
		usr.nickName = nickname;
		usr.password = pwd;
		usr.isFast = isfast;
		DatabaseUtil.getInstance(mContext).saveUser(usr);
		UriHelper.currentUser = usr;
	}

}
