/*
 * Holds the version tag sent with requests, the language choice and the endpoint URLs. The final
 * URL fields are computed from base once, when the class is initialised. A later assignment to
 * base therefore changes ValtarenNetLib.baseUrl(), which reads base on each call, but leaves these
 * fields unchanged.
 */
package com.valtaren.platform.android.apis;

/**
 * 所有uri常量
 * 
 */

public class HttpConstants {
	/**
	 * 标志version
	 */
	public static final String version = "1.5.0";
	/**
	 * 中文
	 */
	public static final String ZH = "zh";
	/**
	 * 韩文
	 */
	public static final String KO = "ko";

	/**
	 * 语言方面 zh 中文 ko 韩文
	 */
	public static final String language = ZH;


	/**
	 * 线上环境；系统属性 valtaren.base 可改指别处（在本类加载之前设置）
	 */
	public static String base = System.getProperty("valtaren.base", "https://api.platform.example");


	/**
	 * 系统异常上报地址
	 */
	public static final String exceptionBase = "https://log.platform.example";
	/**
	 * Built from exceptionBase rather than base, so the valtaren.base property does not move the
	 * error-report address.
	 */
	public static final String exceptionUrl = exceptionBase + "/error/content";
	/**
	 * 登录
	 */
	public static final String loginUrl = base + "/oauth2/login";

	/**
	 * 注册
	 */
	public static final String user_url = base + "/oauth2/generate";
	
	/**
	 * 快速登录接口
	 */
	public static final String fastloginurl = base+ "/oauth2/fastlogin";
	/**
	 * 充值
	 */
	public static final String payUrl = base + "/api/mobile/trade";

	/**
	 * 登出
	 */
	public static final String logoutUrl = base + "/oauth/logout";

	/**
	 * notifyurl 充值
	 */
	public static final String notify_url = base + "/api/mobile/notify";
	/**
	 * 修改
	 */
	public static final String update_email_url = base
			+ "/oauth/update_profile";
	/**
	 * 重置密码
	 */
	public static final String resetpwd_url = base + "/oauth2/change/pwd";

	/**
	 * 支付宝web支付url
	 */

	public static final String alipayBaseUrl = base + "/api/wappay";

	public static final String rkpayBaseUrl = base + "/nouser/wappay";


}
