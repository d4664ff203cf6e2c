package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background changes colour while pressed.
 */
public class AyButton extends Button {

	public AyButton(Context context) {
		super(context);
	}

	public AyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets a rounded background, normalColor normally and pressedColor while
	 * pressed, and white text. titleColor (the title bar's colour) is not used:
	 * white text reads on both backgrounds.
	 */
	public void setSpecialBtnByTitleLayoutColor(Context context,
	        int normalColor, int pressedColor, int titleColor) {
		float radius = 4 * context.getResources().getDisplayMetrics().density;
		GradientDrawable normal = new GradientDrawable();
		normal.setColor(normalColor);
		normal.setCornerRadius(radius);
		GradientDrawable pressed = new GradientDrawable();
		pressed.setColor(pressedColor);
		pressed.setCornerRadius(radius);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] {}, normal);
		setBackground(states);
		setTextColor(Color.WHITE);
	}
}
