/*
 * Shows a static about screen whose only control is a back text view that closes the activity.
 * getViews inflates the layout by name and finds that view, and setListener attaches the click
 * handler, so it needs getViews to have run first.
 */
package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtaren.platform.android.utils.ResourceUtils;

public class RKAboutActivity extends AbsBaseActivity {

	private final String LAYOUT="valtaren_activity_about";
	private TextView back;
	private final String BACK="back";
	
	public void getViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(ResourceUtils.getLayout(LAYOUT, this), null);
		setContentView(view); 
		// The view id is resolved from the BACK name through ResourceUtils, so it must match the
		// layout exactly.
		back=(TextView) view.findViewById(ResourceUtils.getId(BACK, this));
	}

	@Override
	public void setViews() {
		
		
	}

	@Override
	public void setListener() {
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RKAboutActivity.this.finish();
			}
		});
	}

	@Override
	public void onFresh(int action, Object obj) {
		
		
	}

}
