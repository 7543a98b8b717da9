/*
 * Holds the analytics log file name and formats event parameters.
 */
package com.valtaren.utils;

import java.util.Map;

public class ValtarenUtils {

	/**
	 * 统计日志文件名
	 */
	public static final String LOGDATA = "valtaren_log.txt";

	/**
	 * 把事件参数写成 k:v,k:v；map为null时为空串
	 */
	public static String mapToString(Map<String, String> map) {
		if (map == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			// Entries follow the map's iteration order; a LinkedHashMap holding a=1 then b=2 gives
			// a:1,b:2.
			sb.append(e.getKey()).append(":").append(e.getValue());
		}
		return sb.toString();
	}
}
