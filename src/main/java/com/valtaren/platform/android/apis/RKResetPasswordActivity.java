package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaren.net.StringUtils;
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
				
				if(!oldStr.equals(UriHelper.currentUser.password)){
					RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("oldpassworderrortips",RKResetPasswordActivity.this));
					return;
				}
				
				if(!StringUtils.isEmptyString(newStr) && (newStr.length()>=6 && newStr.length()<=16)
						&& StringUtils.verivyCharAndNumberAndUnderLine(newStr)){
					
					if(!newStr.equals(verifyStr)){
						RkUtil.showToast(RKResetPasswordActivity.this, ResourceUtils.getString("passworddifferent",RKResetPasswordActivity.this));
					}else{
						new DoAsyncTask(RKResetPasswordActivity.this, ResourceUtils.getString("",RKResetPasswordActivity.this), new DoAsyncTask.DoTask() {
							
							@Override
							public Object task() {
								
								return null;
							}
						}, new DoAsyncTask.PostResult() {
							
							@Override
							public void result(Object obj) {
								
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
