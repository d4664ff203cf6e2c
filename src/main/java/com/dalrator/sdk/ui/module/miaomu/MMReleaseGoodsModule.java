/*
 * Shows the static currentEditProduct through ProductModule. setAndStart reads it as the screen
 * opens, so callers set it before opening screen 10093.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.ProductModule;

/**
 * Screen 10093: the product in currentEditProduct.
 */
public class MMReleaseGoodsModule extends ProductModule {
	/**
	 * Shared by every instance and kept until it is overwritten.
	 */
	public static MerchantsProduct currentEditProduct;

	public MMReleaseGoodsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showProduct(currentEditProduct);
	}
}
