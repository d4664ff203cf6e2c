/*
 * Shows the booth looked up by the static merchantsId, passing only the id and no booth object.
 * setAndStart reads the id as the screen opens, so it is set before opening screen 10090.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ui.module.base.BoothModule;

/**
 * Screen 10090: the booth with merchantsId.
 */
public class MMMerchantsDetailsModule extends BoothModule {
	public static String merchantsId;

	public MMMerchantsDetailsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showBooth(null, merchantsId);
	}
}
