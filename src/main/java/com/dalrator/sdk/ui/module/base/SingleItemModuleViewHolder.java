/*
 * Holds the views of one goods row in public fields (checkbox, image, text lines,
 * ControlNumberButton, money layout), filled by whoever builds the row.
 */
package com.dalrator.sdk.ui.module.base;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.pay.ControlNumberButton;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;

/**
 * The views of one goods row.
 */
public class SingleItemModuleViewHolder {
	public CheckBox checkBox;
	public SpotliveImageView spotliveImageView;
	public TextView txt_title, txt_subTitle, txt_price, tax;
	public ControlNumberButton cnb;
	public LinearLayout moneylayout;
	public PostImageState pis;
}
