package com.dalrator.sdk.ui.module.base.merchants;

import android.content.Context;

import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

import java.util.List;

/**
 * A product search screen; each search result also goes to its ShowOnMapDataListener, when one is set.
 */
public class BaseProductSearchModule extends SpotliveModule {
	public interface ShowOnMapDataListener {
		void showSearchListData(List<MerchantsProduct> productList);
	}

	protected ShowOnMapDataListener showOnMapDataListener;

	public BaseProductSearchModule(Context context) {
		super(context);
	}
}
