// Stand-in for Alipay's ResourceMap (Alipay's payment library is not part of this project).
package com.alipay.android.app.lib;

import android.content.Context;

public class ResourceMap {

	public static Context context;
}
