/*
 * Shows the product held in the static currentProduct; a caller sets it before opening screen
 * 10066, since setAndStart reads it at once.
 */
package com.dalrator.sdk.ui.module.subsidy;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.ProductModule;

/**
 * Screen 10066: the product in currentProduct.
 */
public class MerchantsGoodsDetailsModule extends ProductModule {
	/**
	 * Static, so one product is shared by every instance.
	 */
	public static MerchantsProduct currentProduct;

	public MerchantsGoodsDetailsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		// Read here, not in spotliveOnResume, so a value set after opening is not seen.
		showProduct(currentProduct);
	}
}
