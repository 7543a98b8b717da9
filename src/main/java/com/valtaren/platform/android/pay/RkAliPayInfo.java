/*
 * Mutable holder for six web-payment fields, all strings, with a getter and setter each and no
 * checks; every field stays null until it is set.
 */
package com.valtaren.platform.android.pay;

/**
 * 支付宝网页支付的参数
 */
public class RkAliPayInfo {

	private String out_trade_no;
	private String subject;
	private String body;
	/**
	 * The amount is kept as text, and nothing here checks its format or range.
	 */
	private String total_fee;
	private String gid;
	private String uid;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
