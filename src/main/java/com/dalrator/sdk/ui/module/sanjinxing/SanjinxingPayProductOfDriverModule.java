/*
 * Shows the static currentProduct through ProductModule. setAndStart reads it as the screen opens,
 * so callers set it before opening screen 10121. This field is separate from
 * MerchantsGoodsDetailsModule's field of the same name.
 */
package com.dalrator.sdk.ui.module.sanjinxing;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.ProductModule;

/**
 * Screen 10121: the product in currentProduct.
 */
public class SanjinxingPayProductOfDriverModule extends ProductModule {
	public static MerchantsProduct currentProduct;

	public SanjinxingPayProductOfDriverModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showProduct(currentProduct);
	}
}
