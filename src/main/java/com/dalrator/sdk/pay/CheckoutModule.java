/*
 * Builds the checkout screen at start. It titles the screen, then adds a text row per good in the
 * shared cart's buy list, a postage row and a row with the total due. It shows whatever
 * addShopsToBuyShops last set, which is an empty list by default.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/**
 * Screen 10033: the checkout of the cart's buy list, its goods and what it costs.
 */
public class CheckoutModule extends SpotliveModule {

	public CheckoutModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		setTitle("结算");
		ShoppingPeople cart = ShoppingPeople.shoppingPeople;
		for (Object object : cart.getBuyShops()) {
			Goods goods = (Goods) object;
			addText(goods.getGoodsName() + " x" + goods.getGoodsNum());
		}
		addText("邮费: " + ShoppingPeople.RMB + cart.getPriceForPostage(cart.getBuyShops()));
		// The total is the prices times counts, plus the tax due once it passes TAX_FREE_LIMIT,
		// plus the list's single highest postage, rounded to cents.
		addText("应付: " + ShoppingPeople.RMB + cart.getPriceForBuyShops());
	}

	void addText(String text) {
		TextView view = new TextView(context);
		view.setPadding(20, 10, 20, 10);
		view.setText(text);
		currentLayout.addView(view);
	}
}
