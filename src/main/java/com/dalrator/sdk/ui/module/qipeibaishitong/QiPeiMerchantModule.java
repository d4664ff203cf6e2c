/*
 * Shows the booth object in the static merchantsFromTop, with no id. setAndStart reads it as the
 * screen opens, so callers set it before opening screen 10126.
 */
package com.dalrator.sdk.ui.module.qipeibaishitong;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.BoothModule;

/**
 * Screen 10126: the booth in merchantsFromTop.
 */
public class QiPeiMerchantModule extends BoothModule {
	public static Merchants merchantsFromTop;

	public QiPeiMerchantModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showBooth(merchantsFromTop, null);
	}
}
