/*
 * Shows a static FAQ screen inflated by layout name, with a back text view that closes it.
 * setListener uses the back field assigned in getViews, so getViews must run before it.
 */
package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtaren.platform.android.utils.ResourceUtils;

public class RKFAQActivity extends AbsBaseActivity {

	private final String LAYOUT="valtaren_activity_faq";
	private TextView back;
	
	public void getViews() {
		View view=LayoutInflater.from(this).inflate(ResourceUtils.getLayout(LAYOUT, this), null);
		setContentView(view);
		// The "back" id must exist in this layout, or the listener setup dereferences null.
		back=(TextView)view.findViewById(ResourceUtils.getId("back", this));
	}

	@Override
	public void setViews() {
		
		
	}

	@Override
	public void setListener() {
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RKFAQActivity.this.finish();
			}
		});
	}

	@Override
	public void onFresh(int action, Object obj) {
	}

}
