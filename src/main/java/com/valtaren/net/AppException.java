/*
 * Checked exception whose message reads like "HTTP 404" for non-200 replies.
 */
package com.valtaren.net;

/**
 * 服务器没有正常应答（非200）
 */
public class AppException extends Exception {

	public AppException(String message) {
		super(message);
	}
}
