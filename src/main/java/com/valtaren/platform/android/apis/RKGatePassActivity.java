/*
 * Shows a pass screen that labels the current user's mid and fills a list from
 * RKGatePassListAdapter. getViews finds the views, setViews fills them, and setListener wires back
 * to finish. setViews reads UriHelper.currentUser, so the screen needs a logged-in user before it
 * opens.
 */
package com.valtaren.platform.android.apis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtaren.platform.android.adapter.RKGatePassListAdapter;
import com.valtaren.platform.android.utils.ResourceUtils;

public class RKGatePassActivity extends AbsBaseActivity {

	private final String LAYOUT="valtaren_activity_gatepass";
	private TextView back;
	private ListView list;
	private TextView rkId;
	
	public void getViews() {
		View view=LayoutInflater.from(this).inflate(ResourceUtils.getLayout(LAYOUT, this), null);
		setContentView(view);
		back=(TextView)view.findViewById(ResourceUtils.getId("back", this));
		rkId=(TextView)view.findViewById(ResourceUtils.getId("textView1", this));
		list=(ListView)view.findViewById(ResourceUtils.getId("listView1", this));
	}

	@Override
	public void setViews() {
		
		// Builds the label by appending currentUser.mid to the passmanagementid string; a null
		// currentUser makes this line throw.
		rkId.setText(ResourceUtils.getString("passmanagementid", this)+UriHelper.currentUser.mid);
		// Creates a new adapter each time setViews runs, built with this activity as its context.
		list.setAdapter(new RKGatePassListAdapter(this));
	}

	@Override
	public void setListener() {
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RKGatePassActivity.this.finish();
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
			}
		});
	}

	@Override
	public void onFresh(int action, Object obj) {
	}

}
