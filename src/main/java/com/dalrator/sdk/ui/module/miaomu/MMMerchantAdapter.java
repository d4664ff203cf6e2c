/*
 * Feeds a ListView one row per Merchants in items: a square icon of side iconWidth, then the name
 * above the short description, all padded by layoutPad. Each row is built once and then recycled.
 * Its ViewHolder sits in the row's tag, so for a reused row getView only rebinds the data.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Booth rows of the booth search: the booth's icon, its name and its short description.
 */
public class MMMerchantAdapter extends BaseAdapter {
	Context context;
	int iconWidth;
	int layoutPad;
	List items = new ArrayList();

	class ViewHolder {
		SpotliveImageView icon;
		TextView name;
		TextView shortDesc;
	}

	public MMMerchantAdapter(Context context, int iconWidth, int layoutPad) {
		this.context = context;
		this.iconWidth = iconWidth;
		this.layoutPad = layoutPad;
	}

	/**
	 * Replaces the list by reference without notifying the ListView, so a caller that swaps data
	 * while the list is shown must trigger the refresh itself.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// There is no row to recycle, so the views are built once and their holder is stored in
		// the row's tag for later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout row = new LinearLayout(context);
			row.setPadding(layoutPad, layoutPad, layoutPad, layoutPad);
			holder.icon = new SpotliveImageView(context);
			row.addView(holder.icon, new LinearLayout.LayoutParams(iconWidth, iconWidth));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(layoutPad, 0, 0, 0);
			holder.name = new TextView(context);
			holder.name.setTextColor(Color.BLACK);
			holder.shortDesc = new TextView(context);
			holder.shortDesc.setTextColor(Color.GRAY);
			texts.addView(holder.name);
			texts.addView(holder.shortDesc);
			row.addView(texts);
			row.setTag(holder);
			convertView = row;
		} else {
			// A recycled row: the icon, name and description are all rebound below, so nothing
			// from its previous booth stays on screen.
			holder = (ViewHolder) convertView.getTag();
		}
		Merchants booth = (Merchants) getItem(position);
		MerchantsImage.showPimgthumb(booth.getFirstImg(), holder.icon);
		holder.name.setText(booth.getName());
		holder.shortDesc.setText(booth.getShortDesc());
		return convertView;
	}
}
