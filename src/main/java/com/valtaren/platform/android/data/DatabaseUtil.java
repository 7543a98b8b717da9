/*
 * Persists remembered user accounts in the SQLite table user, keyed by the MID column, through one
 * process-wide instance. getInstance creates that instance around a DBHelper. destroy closes the
 * helper and clears the instance, so the next getInstance opens a fresh one. saveUser chooses
 * insert or update by first querying for the mid. Passwords are DES-encoded on write and decoded
 * on read with UriHelper.appId as the key, so both depend on that shared field. Most database
 * errors are swallowed and show up only as null, 0 or false results.
 */
package com.valtaren.platform.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.valtaren.platform.android.apis.UriHelper;
import com.valtaren.platform.android.database.DBHelper;
import com.valtaren.platform.android.database.DES;

public class DatabaseUtil {

	private DBHelper mDbHelper;

	private static DatabaseUtil instance;

	/**
	 * Synchronized so that concurrent first calls build only one instance; the context is used
	 * only on creation.
	 */
	public static synchronized DatabaseUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseUtil(context);
		}
		return instance;
	}

	private DatabaseUtil(Context context) {
		mDbHelper = new DBHelper(context);
	}

	public static void destroy() {
		if (instance != null) {
			instance.onDestroy();
		}
	}

	/**
	 * Clears the static instance first. A reference a caller keeps afterwards sees a null helper,
	 * and its helper-guarded methods return null or 0.
	 */
	private void onDestroy() {
		instance = null;
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
	}

	/**
	 * 保存用户信息
	 * 
	 * @param user
	 */
	public void saveUser(User user) {
		if (user == null) {
			return;
		}
		// A new row needs no further work; an existing one is overwritten field by field through
		// updateUser(User).
		if (insertUserIfAbsent(user)) {

		} else {
			updateUser(user);
		}
	}

	/**
	 * 用户不存在时插入该用户，插入成功返回true
	 * 
	 * @param user
	 * @return
	 */
	public boolean insertUserIfAbsent(User user) {
		boolean is_exist = false;
		if (user == null) {
			return false;
		}

		String where = "MID" + "=?";
		String[] args = { user.mid };

		Cursor cursor = null;
		// getUser catches its own query errors and returns null, which counts as absent here. An
		// exception from the cursor instead deletes the mid's row, and the user is then inserted
		// fresh.
		try {
			cursor = getUser(new String[] { "MID" }, where, args, null);
			if (cursor != null && cursor.getCount() > 0) {
				is_exist = true;
			} else {
				is_exist = false;
			}

		} catch (Exception e) {
			// 查询异常时删除该用户记录
			deleteUser(user.mid);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		if (is_exist) {
			return false;
		} else {
			ContentValues cv = new ContentValues();

			cv.put("MID", user.mid);
			cv.put("TOKEN", user.token);
			cv.put("USERNAME", user.userName);
			cv.put("NICKNAME", user.nickName);
			// If encoding fails, PASSWORD is left out of the row.
			try {
				cv.put("PASSWORD",
						DES.encode(user.password, UriHelper.appId));
			} catch (Exception e) {
			}
			cv.put("LAST_LOGIN_TIME", user.lastLoginTime);
			cv.put("IS_FAST", user.isFast ? 1 : 0);
			cv.put("LOGIN_STR", user.loginStr);

			// insertUser yields 0 without a helper or on an exception, and SQLite returns -1 on
			// failure, so only a positive row id counts as success.
			return insertUser(cv) > 0;
		}
	}

	public User[] getAllUser() {
		// A negative limit means no limit.
		return getAllUser(-1);
	}

	public User[] getAllUser(int limit) {
		Cursor cursor = null;
		try {
			cursor = getUser(UserColumns.getAll(), null, null,
					"LAST_LOGIN_TIME" + " desc");
			User[] dataList;
			if (cursor != null) {
				// Clamps the limit to the row count: with 5 rows, a limit of 3 gives an array of
				// 3, and a limit of 10 or -1 gives 5.
				if (limit < 0 || cursor.getCount() < limit) {
					limit = cursor.getCount();
				}
				dataList = new User[limit];
				User usr;
				int i = 0;
				// Rows arrive newest login first, so a limit keeps the most recent accounts.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					usr = new User();
					usr.mid = cursor.getString(cursor
							.getColumnIndex("MID"));
					usr.token = cursor.getString(cursor
							.getColumnIndex("TOKEN"));
					usr.userName = cursor.getString(cursor
							.getColumnIndex("USERNAME"));
					usr.nickName = cursor.getString(cursor
							.getColumnIndex("NICKNAME"));

					// A decode failure leaves password null for that user.
					try {
						usr.password = DES.decode(
								cursor.getString(cursor
										.getColumnIndex("PASSWORD")),
								UriHelper.appId);
					} catch (Exception e) {
					}
					usr.lastLoginTime = cursor.getLong(cursor
							.getColumnIndex("LAST_LOGIN_TIME"));
					usr.isFast = cursor.getInt(cursor
							.getColumnIndex("IS_FAST")) == 1;
					usr.loginStr = cursor.getString(cursor
							.getColumnIndex("LOGIN_STR"));

					dataList[i] = usr;
					i++;
					// Stops once the array is full, before moving to rows it could not hold.
					if (i == limit) {
						break;
					}
					cursor.moveToNext();
				}
			} else {
				// A null cursor, from a missing helper or a failed query, yields null rather than
				// an empty array.
				return null;
			}
			return dataList;
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 查询用户信息
	 * 
	 * @param columns
	 * @param where
	 * @param whereArgs
	 * @param orderBy
	 * @return
	 */
	private Cursor getUser(String[] columns, String where, String[] whereArgs,
			String orderBy) {
		Cursor c = null;
		// The helper is null after destroy; callers treat a null cursor as no rows.
		if (mDbHelper == null) {
			return c;
		}
		try {
			c = mDbHelper.getReadableDatabase().query("user",
					columns, where, whereArgs, null, null, orderBy);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return c;
	}

	/**
	 * 插入一条用户信息
	 * 
	 * @param values
	 * @return
	 */
	public long insertUser(ContentValues values) {
		// Stays 0 if the helper is gone or insert throws; SQLite's own -1 failure code is passed
		// through.
		long rowId = 0;

		if (mDbHelper == null) {
			return rowId;
		}

		try {
			rowId = mDbHelper.getWritableDatabase().insert(
					"user", null, values);
		} catch (Exception e) {
		}
		return rowId;
	}

	public int updateUser(User user) {
		String where = "MID" + "=?";
		String[] whereArg = { user.mid };
		ContentValues values = new ContentValues();
		// Profile fields and the password are written only when a password is present, so an
		// update without one keeps the stored name and token. IS_FAST is never changed here.
		if (!TextUtils.isEmpty(user.password)) {
			values.put("TOKEN", user.token);
			values.put("USERNAME", user.userName);
			values.put("NICKNAME", user.nickName);
			try {
				values.put("PASSWORD",
						DES.encode(user.password, UriHelper.appId));
			} catch (Exception e) {
			}
		}
		// A zero or negative login time, or a null loginStr, leaves the stored value untouched.
		if (user.lastLoginTime > 0) {
			values.put("LAST_LOGIN_TIME", user.lastLoginTime);
		}
		if (user.loginStr != null) {
			values.put("LOGIN_STR", user.loginStr);
		}

		return updateUser(values, where, whereArg);
	}

	public int updateUser(ContentValues values, String where, String[] whereArg) {
		if (mDbHelper == null) {
			return 0;
		}
		try {
			return mDbHelper.getWritableDatabase().update("user", values,
					where, whereArg);
		} catch (Exception e) {
		}
		return 0;
	}

	public void updateUserPassword(long id, String password) {
		String where = "MID" + "=?";
		// MID is matched as text, so the numeric id is compared as its decimal string, e.g. 1024
		// matches "1024".
		String[] whereArg = { Long.toString(id) };
		ContentValues values = new ContentValues();
		// If encoding fails, no PASSWORD value is set before the update runs.
		try {
			values.put("PASSWORD", DES.encode(password, UriHelper.appId));
		} catch (Exception e) {
		}
		updateUser(values, where, whereArg);
	}

	/**
	 * 通过一个用户mid删除用户
	 * 
	 * @param mid
	 * @return
	 */
	public int deleteUser(String mid) {
		// Returns the number of rows removed, or 0 when anything fails.
		int count = 0;
		try {
			String where = "MID" + "=?";
			String[] args = { mid };
			count = deleteUser(where, args);
		} catch (Exception e) {
		}
		return count;
	}

	public int deleteUser(String where, String[] whereArgs) {
		int count = 0;
		if (mDbHelper == null) {
			return count;
		}
		try {
			count = mDbHelper.getWritableDatabase().delete("user",
					where, whereArgs);
		} catch (Exception e) {
		}

		return count;
	}

	/**
	 * Removes every stored account and returns the number of rows deleted. It uses the helper
	 * directly, so it needs a live instance that has not been destroyed.
	 */
	public int deleteAllUser() {
		return mDbHelper.getWritableDatabase().delete("user", null,
				null);
	}

}
