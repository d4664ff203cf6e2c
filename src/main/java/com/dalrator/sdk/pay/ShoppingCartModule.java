/*
 * Shows the cart as a list with one row per booth when the screen starts. It refreshes the list
 * each time the screen resumes, switching to the empty-cart text when the adapter has no rows.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.widget.ListView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.paymoduleitem.CartItemAdapter;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/**
 * Screen 10032: the cart, a row per booth.
 */
public class ShoppingCartModule extends SpotliveModule {
	ListView listView;
	CartItemAdapter adapter;

	public ShoppingCartModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		setTitle("购物车");
		setNodataDesc("购物车是空的");
		listView = new ListView(context);
		adapter = new CartItemAdapter(context);
		listView.setAdapter(adapter);
		currentLayout.addView(listView, params);
	}

	@Override
	public void spotliveOnResume() {
		// Refreshes first so the count checked below matches the shared cart as it is now.
		adapter.notifyCartItemAdapter();
		if (adapter.getCount() == 0)
			showNodataLayout();
		else
			hideNodataLayout();
	}
}
