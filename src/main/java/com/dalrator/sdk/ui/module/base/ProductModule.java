/*
 * Base screen for product details. showProduct sets the title from the name, then fills a price
 * line and a description line in the content area.
 */
package com.dalrator.sdk.ui.module.base;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.merchants.MerchantsBasePrice;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

/**
 * A screen that shows one product: its name as the title, its price and its description.
 */
public class ProductModule extends SpotliveModule {
	protected TextView priceView, descView;

	public ProductModule(Context context) {
		super(context);
		priceView = new TextView(context);
		descView = new TextView(context);
		priceView.setPadding(20, 20, 20, 0);
		descView.setPadding(20, 20, 20, 20);
		currentLayout.addView(priceView);
		currentLayout.addView(descView);
	}

	protected void showProduct(MerchantsProduct product) {
		setTitle(product.getName());
		MerchantsBasePrice price = product.getPricing().getDefaultPrice();
		// The pricing's default price wins over sellPrice. With a default of 9.5 and a sell price
		// of 12.0 the line shows 9.5 after the RMB prefix; with no default it shows 12.0.
		priceView.setText(ShoppingPeople.RMB + (price != null ? price.price : product.getSellPrice()));
		descView.setText(product.getDescription());
	}
}
