/*
 * Adds a product list to the screen's layout, starting empty. It then asks for type 7 products by
 * keywords and fills the list from the answer on the main thread. Taps go to
 * ChooseTireKindModuleItemClickListener.
 */
package com.dalrator.sdk.ui.module.subsidy;

import android.content.Context;
import android.widget.ListView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.miaomu.MMMerchantsProductAdapter;
import com.dalrator.sdk.ui.module.task.MerchantsTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the products of the Item's type (option7, tyres when none); a tap opens the goods details.
 */
public class ChooseTireKindModule extends SpotliveModule {
	ListView goodsListView;
	List allProducts = new ArrayList();
	MMMerchantsProductAdapter adapter;

	public ChooseTireKindModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction trans) {
		super.setAndStart(trans);
		goodsListView = new ListView(context);
		currentLayout.addView(goodsListView, params);
		adapter = new MMMerchantsProductAdapter(context);
		adapter.setProducts(allProducts);
		goodsListView.setAdapter(adapter);
		goodsListView.setOnItemClickListener(new ChooseTireKindModuleItemClickListener(this));
		// No Item, or an Item without option7, falls back to the keys ";tyre".
		String keys = trans.item != null && trans.item.getOption7() != null ? trans.item.getOption7() : ";tyre";
		// A null id makes the body carry keys and page, here page 1.
		MerchantsTask task = new MerchantsTask(context, null, 7, keys, 1);
		task.setMerchantsDataListener(new MerchantsTask.MerchantsDataListener() {
			public void onSuccess(String data) {
				try {
					// If the text is not JSON or its options fail to parse, allProducts keeps its
					// earlier list, and that list is shown again.
					allProducts = MerchantsProduct.getMerchantsProductsFromStr(new JSONObject(data).optString("options"));
				} catch (Exception e) {
				}
				adapter.setProducts(allProducts);
			}
		});
		// Queued ahead of the tasks already waiting, under this module's taskTag.
		task.executeFirst(taskTag);
	}
}
