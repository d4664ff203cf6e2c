package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ui.module.base.BoothModule;

/**
 * Screen 10130: the merchant in AyTransaction.currentMerchants, which its caller sets just after
 * opening it, so it is read when the screen starts showing.
 */
public class MMMerchantModule extends BoothModule {
	public MMMerchantModule(Context context) {
		super(context);
	}

	@Override
	public void spotliveOnResume() {
		super.spotliveOnResume();
		showBooth(AyTransaction.currentMerchants, null);
	}
}
