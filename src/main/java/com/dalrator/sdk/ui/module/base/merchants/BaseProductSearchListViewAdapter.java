/*
 * Base list adapter that keeps a list of products and answers count, item and id from it. Drawing
 * each row is left to a subclass's getView.
 */
package com.dalrator.sdk.ui.module.base.merchants;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a product search list: one per product (MerchantsProduct); a subclass draws them.
 */
public abstract class BaseProductSearchListViewAdapter extends BaseAdapter {
	protected Context context;
	protected int currentTxtSize = 16;
	/**
	 * Starts empty so getCount returns 0 before setProducts is called.
	 */
	protected List products = new ArrayList();

	public BaseProductSearchListViewAdapter(Context context) {
		this.context = context;
	}

	public void setProducts(List products) {
		// The caller's list is kept itself rather than copied, so its later changes show at the
		// next notify.
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when the list changes.
		return position;
	}
}
