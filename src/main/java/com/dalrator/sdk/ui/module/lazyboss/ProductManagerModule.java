/*
 * Shows the booth held in the static currentBooth, then adds a plain one-line list of that booth's
 * category names to the screen's layout. setAndStart reads currentBooth as the screen opens, so a
 * caller sets it before opening screen 10106. onBooth then builds the list from whatever booth it
 * is handed.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsCategory;
import com.dalrator.sdk.ui.module.base.BoothModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen 10106: the booth in currentBooth with the list of its categories.
 */
public class ProductManagerModule extends BoothModule {
	public static Merchants currentBooth;

	public ProductManagerModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showBooth(currentBooth, null);
	}

	@Override
	protected void onBooth(Merchants booth) {
		super.onBooth(booth);
		List names = new ArrayList();
		// A booth with no categories gets an empty list rather than a failure.
		if (booth.getCategories() != null)
			for (Object category : booth.getCategories())
				names.add(((MerchantsCategory) category).getName());
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
		currentLayout.addView(list, params);
	}
}
