/*
 * Horizontally scrolling strip of square product images. setMerchantsImages stores the list, then
 * setAndStart rebuilds one image view for each entry.
 */
package com.dalrator.sdk.ui.module;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsImage;

import java.util.List;

/**
 * A row of pictures that slides sideways: the images of a product.
 */
public class SlideViewModule extends HorizontalScrollView {
	List images;
	LinearLayout row;

	public SlideViewModule(Context context) {
		super(context);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setMerchantsImages(List images) {
		this.images = images;
	}

	public void setAndStart(Object transaction, Context context) {
		// Clearing first lets setAndStart run again without duplicating views. A null list leaves
		// the strip empty.
		row.removeAllViews();
		if (images == null)
			return;
		// Each square is half the screen width, so two fit on screen: 1080 px wide gives 540 px
		// squares.
		int side = getResources().getDisplayMetrics().widthPixels / 2;
		for (Object image : images) {
			SpotliveImageView view = new SpotliveImageView(context);
			row.addView(view, new LinearLayout.LayoutParams(side, side));
			// Entries are cast to MerchantsImage, so the list must hold only those.
			MerchantsImage.showPimg((MerchantsImage) image, view);
		}
	}
}
