/*
 * SQLiteOpenHelper for a single user table keyed by MID. Version 1 creates the table, and an
 * upgrade drops it and creates it again.
 */
package com.valtaren.platform.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存登录过的账号
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "valtaren_user.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With MID as primary key there is one row per account id, and LAST_LOGIN_TIME and IS_FAST
		// are stored as integers.
		db.execSQL("CREATE TABLE user (MID TEXT PRIMARY KEY, TOKEN TEXT, USERNAME TEXT,"
				+ " NICKNAME TEXT, PASSWORD TEXT, LAST_LOGIN_TIME INTEGER, IS_FAST INTEGER,"
				+ " LOGIN_STR TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every saved account is discarded on upgrade.
		db.execSQL("DROP TABLE IF EXISTS user");
		onCreate(db);
	}
}
