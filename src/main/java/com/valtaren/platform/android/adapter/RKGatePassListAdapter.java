/*
 * Backs a list of three fixed rows whose titles come from string resources found by name. getView
 * reuses a recycled row when it gets one, or else inflates the item layout, and then sets
 * title_txt to the row's text.
 */
package com.valtaren.platform.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtaren.platform.android.utils.ResourceUtils;

/**
 * 通行证管理列表：每行一项账号操作
 */
public class RKGatePassListAdapter extends BaseAdapter {

	/**
	 * These are resource names, not display text, and their order sets each row's position, which
	 * getItemId returns.
	 */
	private static final String[] ITEMS = { "bindmobelnumber", "resetpassword",
			"bindingthirdpartyaccounts" };
	private final Context context;

	public RKGatePassListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ITEMS.length;
	}

	@Override
	public Object getItem(int position) {
		// A missing resource name gives an empty title rather than an error.
		return ResourceUtils.getString(ITEMS[position], context);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					ResourceUtils.getLayout("valtaren_activity_gatepass_list_item", context),
					parent, false);
		}
		((TextView) view.findViewById(ResourceUtils.getId("title_txt", context)))
				.setText((String) getItem(position));
		return view;
	}
}
