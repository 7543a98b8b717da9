/*
 * Static registry that maps rising long ids to callbacks. addCallback issues an id, and the
 * receiver checks it and takes the callback out with removeCallback, which returns null for an
 * unknown or already removed id.
 */
package com.valtaren.platform.android.apis;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调不能放进Intent，这里按编号保存，Activity凭编号取回
 */
public class ActivityCallbackManager {

	private static final Map<Long, IDispatcherCallback> callbacks = new HashMap<Long, IDispatcherCallback>();
	/**
	 * Ids start at 1 and are not reused within a process.
	 */
	private static long nextId = 1;

	public static synchronized long addCallback(IDispatcherCallback callback) {
		long id = nextId++;
		callbacks.put(id, callback);
		return id;
	}

	public static synchronized boolean isCallbackExist(long id) {
		return callbacks.containsKey(id);
	}

	public static synchronized IDispatcherCallback removeCallback(long id) {
		return callbacks.remove(id);
	}
}
