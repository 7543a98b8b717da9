/*
 * Holds the device fields that open each analytics log line and renders them as one '|'-joined
 * string through toString. Callers fill it with the setters first, since every String field starts
 * null and netType starts 0. Only imei and mac can be read back one by one.
 */
package com.valtaren.analytics;

/**
 * 每条统计日志开头的设备信息（p=后面的部分）
 */
public class Message {

	private String phonenumber;
	private String imei;
	private String osversion;
	private String phoneType;
	private String phoneScreen;
	private String channel;
	private int netType;
	private String gameVersion;
	private String gameName;
	private String mac;
	private String location;
	private String timestamp;

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setPhoneScreen(String phoneScreen) {
		this.phoneScreen = phoneScreen;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 各字段以|相连；日志行里的&只用来分开p、a、s
	 */
	@Override
	public String toString() {
		// Joins all twelve fields in a fixed order with eleven separators, and an unset String
		// field is written as the text null, so a field is known by its position. Twelve unset
		// fields give null|null|null|null|null|null|0|null|null|null|null|null, with netType
		// seventh.
		return phonenumber + "|" + imei + "|" + osversion + "|" + phoneType + "|" + phoneScreen
				+ "|" + channel + "|" + netType + "|" + gameVersion + "|" + gameName + "|" + mac
				+ "|" + location + "|" + timestamp;
	}
}
