/*
 * Booth details screen fed through static fields. A caller sets currentBooth or boothId before the
 * screen opens, and showBooth prefers currentBooth.
 */
package com.dalrator.sdk.ui.module.chucheng;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.BoothModule;

/**
 * Screen 10128: the booth in currentBooth, or the one with boothId.
 */
public class ChuchengBoothDetailsModule extends BoothModule {
	/**
	 * Static, so the value is shared by every instance and stays until overwritten.
	 */
	public static Merchants currentBooth;
	public static String boothId;

	public ChuchengBoothDetailsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showBooth(currentBooth, boothId);
	}
}
