/*
 * Shows a feedback screen with a message field and two text views, back and send. getViews
 * inflates the layout by name and finds all three views, and setListener attaches the click
 * handlers, so it relies on getViews having run first. Back closes the activity and send shows a
 * toast.
 */
package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.RkUtil;

public class RKFeedbackActivity extends AbsBaseActivity {

	private final String LAYOUT="valtaren_activity_feedback";
	
	private TextView back,send;
	private EditText msg; 
	
	public void getViews() {
		
		View view=LayoutInflater.from(this).inflate(ResourceUtils.getLayout(LAYOUT, this),null);
		setContentView(view);
		back=(TextView)view.findViewById(ResourceUtils.getId("back", this));
		send=(TextView)view.findViewById(ResourceUtils.getId("send", this));
		// The message field is found by the resource name editText1, which must be spelled exactly
		// as in the layout.
		msg=(EditText)view.findViewById(ResourceUtils.getId("editText1", this));
	}

	@Override
	public void setViews() {
		
		
	}

	@Override
	public void setListener() {
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RKFeedbackActivity.this.finish();
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RkUtil.showToast(getApplicationContext(), "目前没有接口");
			}
		});
	}

	@Override
	public void onFresh(int action, Object obj) {
	}

}
