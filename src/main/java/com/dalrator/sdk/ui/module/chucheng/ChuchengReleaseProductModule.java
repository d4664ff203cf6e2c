/*
 * Product screen that shows whatever product is in the static editProduct field when it starts.
 */
package com.dalrator.sdk.ui.module.chucheng;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.ProductModule;

/**
 * Screen 10127: the product in editProduct.
 */
public class ChuchengReleaseProductModule extends ProductModule {
	/**
	 * Must be set before the screen starts, because showProduct reads from it at once.
	 */
	public static MerchantsProduct editProduct;

	public ChuchengReleaseProductModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showProduct(editProduct);
	}
}
