/*
 * Mutable account record whose eight public fields match the eight user table columns.
 */
package com.valtaren.platform.android.data;

public class User {

	public String mid;
	public String token;
	public String userName;
	public String nickName;
	public String password;
	public String loginStr;
	public long lastLoginTime;
	public boolean isFast;

	public String getMid() {
		return mid;
	}
}
