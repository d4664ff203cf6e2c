package com.dalrator.sdk.ui.module.lazyboss;

import android.view.View;

import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

/**
 * The add-to-cart control of a product row (the product is its tag): puts the product into the
 * cart and updates the module's cart button.
 */
public class LazyBossShoppingCatListener implements View.OnClickListener {
	LazyBossSearchProductsModule module;

	public LazyBossShoppingCatListener(LazyBossSearchProductsModule module) {
		this.module = module;
	}

	@Override
	public void onClick(View v) {
		ShoppingPeople.shoppingPeople.addProduct((MerchantsProduct) v.getTag());
		module.cat.updateShoppingCatNum();
	}
}
