// Stand-in for the Adobe AIR runtime's Java API (the host that loads the extension); not the real runtime.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host gives the context its Activity; every status event is printed and kept in the order
 * it was sent, as {code, level}, for the host to read.
 */
public abstract class FREContext {

	private Activity activity;
	private final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Host side: the Activity the AIR application runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		System.out.println("status event: " + code + " " + level);
		events.add(new String[] { code, level });
	}

	/** Host side: the status events sent so far. */
	public List<String[]> getEvents() {
		return events;
	}
}
