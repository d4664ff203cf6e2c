/*
 * Search-result adapter that builds each product row from scratch. A row holds a square thumbnail,
 * a column with name and sell price, and a button whose tag carries the product for one shared
 * click listener.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsImage;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductSearchListViewAdapter;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

/**
 * A row per product: its image, name, price and an add-to-cart button.
 */
public class LazyBossAttrProductAdapter extends BaseProductSearchListViewAdapter {
	View.OnClickListener shoppingCatListener;

	public LazyBossAttrProductAdapter(Context context) {
		super(context);
	}

	public void notifyDatas() {
		notifyDataSetChanged();
	}

	/**
	 * Kept as a View.OnClickListener and attached to every button built afterwards. Rows already
	 * built keep the earlier listener until they are redrawn, for example through notifyDatas.
	 */
	public void setShoppingCatListener(LazyBossShoppingCatListener listener) {
		shoppingCatListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call makes a new row.
		MerchantsProduct product = (MerchantsProduct) products.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(10, 10, 10, 10);
		// Thumbnail side is a fifth of the screen width: 200 px on a 1000 px screen.
		int side = SpotliveTabBarRootActivity.getScreenWidth() / 5;
		SpotliveImageView image = new SpotliveImageView(context);
		row.addView(image, new LinearLayout.LayoutParams(side, side));
		// getFirstImg gives null for a product without images, and that null is passed on as is.
		MerchantsImage.showPimgthumb(product.getFirstImg(), image);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(10, 0, 10, 0);
		TextView name = new TextView(context);
		name.setText(product.getName());
		name.setTextColor(AppColors.textColor);
		TextView price = new TextView(context);
		// Shows sellPrice only, not the pricing's default price that ProductModule prefers.
		price.setText(ShoppingPeople.RMB + product.getSellPrice());
		price.setTextColor(AppColors.priceColor);
		texts.addView(name);
		texts.addView(price);
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		Button add = new Button(context);
		add.setText("加入购物车");
		// Keeping the button unfocusable leaves the list row able to take its own clicks.
		add.setFocusable(false);
		// Tagging the button with its product lets the single listener tell the rows apart.
		add.setTag(product);
		add.setOnClickListener(shoppingCatListener);
		row.addView(add);
		return row;
	}
}
