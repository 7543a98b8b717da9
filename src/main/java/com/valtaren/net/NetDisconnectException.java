package com.valtaren.net;

/**
 * 没有网络连接
 */
public class NetDisconnectException extends Exception {
}
