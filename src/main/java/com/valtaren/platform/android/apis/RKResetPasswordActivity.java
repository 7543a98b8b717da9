/*
 * Lets the logged-in user change the password. getViews finds the three password fields and two
 * controls, and setListener wires back to finish and doit to the change. The old password is
 * checked against UriHelper.currentUser.password in memory. The new one must pass length and
 * character checks and match the confirmation. DoAsyncTask then sends the request, and on success
 * the stored password is updated in both the local database and currentUser.
 */
package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLEncoder;

import com.valtaren.net.HttpClientString;
import com.valtaren.net.OAJSONObject;
import com.valtaren.net.StringUtils;
import com.valtaren.platform.android.bean.BaseBean;
import com.valtaren.platform.android.data.DatabaseUtil;
import com.valtaren.platform.android.utils.DoAsyncTask;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

public class RKResetPasswordActivity extends AbsBaseActivity {

	private final String LAYOUT="valtaren_activity_resetpwd";
	private TextView back;
	private TextView doIt;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText verifyPwd;
	
	public void getViews() {
		
		View view=LayoutInflater.from(this).inflate(ResourceUtils.getLayout(LAYOUT, this), null);
		setContentView(view);
		back=(TextView)view.findViewById(ResourceUtils.getId("back", this));
		doIt=(TextView)view.findViewById(ResourceUtils.getId("doit", this));
		oldPwd=(EditText)view.findViewById(ResourceUtils.getId("oldpwd", this));
		newPwd=(EditText)view.findViewById(ResourceUtils.getId("newpwd", this));
		verifyPwd=(EditText)view.findViewById(ResourceUtils.getId("verify", this));
	}

	@Override
	public void setViews() {
		
		
	}

	@Override
	public void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				RKResetPasswordActivity.this.finish();
			}
		});
		
		doIt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final String oldStr=oldPwd.getText().toString();
				final String newStr=newPwd.getText().toString();
				final String verifyStr=verifyPwd.getText().toString();
				
				// The old password is compared with the copy kept in memory, so a mismatch is
				// rejected without contacting the server.
				if(!oldStr.equals(UriHelper.currentUser.password)){
					RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("oldpassworderrortips",RKResetPasswordActivity.this));
					return;
				}
				
				// The new password must be non-empty, 6 to 16 characters long and accepted by
				// verifyCharAndNumberAndUnderLine. For example, "abc12" has length 5 and gets
				// passwordinvalidtips before the confirmation is compared.
				if(!StringUtils.isEmptyString(newStr) && (newStr.length()>=6 && newStr.length()<=16)
						&& StringUtils.verifyCharAndNumberAndUnderLine(newStr)){
					
					if(!newStr.equals(verifyStr)){
						RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("passworddifferent",RKResetPasswordActivity.this));
					}else{
						new DoAsyncTask(RKResetPasswordActivity.this, ResourceUtils.getString("",RKResetPasswordActivity.this), new DoAsyncTask.DoTask() {
							
							@Override
							public Object task() {
								try {
									// The query carries the app id, user mid, token, URL-encoded
									// old password, new password, the current time in milliseconds
									// and the API version.
									String url = HttpConstants.resetpwd_url + "?gid=" + UriHelper.appId
											+ "&rkuid=" + UriHelper.currentUser.mid + "&token=" + UriHelper.currentUser.token
											+ "&oldpwd=" + URLEncoder.encode(oldStr, "UTF-8") + "&newpwd=" + newStr
											+ "&time=" + System.currentTimeMillis() + "&v=" + HttpConstants.version;
									return new BaseBean(new OAJSONObject(new HttpClientString(RKResetPasswordActivity.this).get(url)));
								} catch (Exception e) {
									e.printStackTrace();
									return new BaseBean("-1", ResourceUtils.getString("reqserverror", RKResetPasswordActivity.this));
								}
							}
						}, new DoAsyncTask.PostResult() {
							
							@Override
							public void result(Object obj) {
								BaseBean bean = (BaseBean) obj;
								// Code "0" is success. The local database row is updated by mid,
								// which Long.parseLong requires to be numeric, and the in-memory
								// password is updated so a later change checks against the new
								// value. Any other code shows the server's message.
								if ("0".equals(bean.getCode())) {
									DatabaseUtil.getInstance(RKResetPasswordActivity.this).updateUserPassword(Long.parseLong(UriHelper.currentUser.mid), newStr);
									UriHelper.currentUser.password = newStr;
									RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("passwordchangedsuccessfully", RKResetPasswordActivity.this));
								} else {
									RkUtil.showToast(RKResetPasswordActivity.this, bean.getMsg());
								}
							}
						}, true, true);
					}
					
				}else{
					RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("passwordinvalidtips",RKResetPasswordActivity.this));
				}
				
				
			}
		});
		
	}

	@Override
	public void onFresh(int action, Object obj) {
	}

}
