/*
 * Copies order, title, description, amount, game id and user id from an RkPayInfo into an
 * RkAliPayInfo, mapping order to out_trade_no, title to subject and project to body.
 */
package com.valtaren.platform.android.data;

import com.valtaren.platform.android.pay.RkAliPayInfo;
import com.valtaren.platform.android.pay.RkPayInfo;

public class RkTransPayInfo {

	
		public static void TransAlipay(RkPayInfo rkpayinfo,
			RkAliPayInfo alipay) {
		alipay.setOut_trade_no(rkpayinfo.getOrder());
		alipay.setSubject(rkpayinfo.getProject_title());
		alipay.setBody(rkpayinfo.getProject());
		alipay.setTotal_fee(rkpayinfo.getMoney());

		alipay.setGid(rkpayinfo.getGid());

		alipay.setUid(rkpayinfo.getUid());
	}

}
