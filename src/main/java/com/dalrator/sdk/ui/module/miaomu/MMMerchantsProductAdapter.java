/*
 * Builds a fresh row on every call and ignores convertView. Each row holds a fixed 120 by 120
 * thumbnail of the product's first image, with the name and price stacked beside it. The product
 * list comes from the base adapter's products.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsBasePrice;
import com.dalrator.sdk.tools.merchants.MerchantsImage;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductSearchListViewAdapter;

/**
 * A row per product: its first image, its name and its price.
 */
public class MMMerchantsProductAdapter extends BaseProductSearchListViewAdapter {

	public MMMerchantsProductAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantsProduct product = (MerchantsProduct) products.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setPadding(10, 10, 10, 10);
		SpotliveImageView image = new SpotliveImageView(context);
		row.addView(image, new LinearLayout.LayoutParams(120, 120));
		MerchantsImage.showPimgthumb(product.getFirstImg(), image);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		// A left padding of 20 keeps the text off the thumbnail.
		texts.setPadding(20, 0, 0, 0);
		row.addView(texts);
		TextView name = new TextView(context);
		name.setText(product.getName());
		texts.addView(name);
		TextView price = new TextView(context);
		// The pricing's default price wins, and the sell price shows only when there is none. For
		// example, no default price and a sell price of 25 give ShoppingPeople.RMB followed by 25.
		MerchantsBasePrice basePrice = product.getPricing().getDefaultPrice();
		price.setText(ShoppingPeople.RMB + (basePrice != null ? basePrice.price : product.getSellPrice()));
		texts.addView(price);
		return row;
	}
}
