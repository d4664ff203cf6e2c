package com.dalrator.sdk.pay.paymoduleitem;

import android.content.Context;

/**
 * Stand-in for the payment module, which can't be had here: miniPay is null unless a test sets it, and then it answers that the money is not enough (unpaid).
 */
public class PayModuleItem {
	public static PayModuleItem miniPay;

	public boolean checkMoneyIsEnough(Context context, double price) {
		return false;
	}
}
