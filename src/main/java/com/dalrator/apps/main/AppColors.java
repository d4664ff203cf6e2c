package com.dalrator.apps.main;

import android.graphics.Color;

/**
 * The app's colours, read by the modules and adapters.
 */
public class AppColors {
	/** light line between rows */
	public static int lineColor = Color.rgb(230, 230, 230);
	/** links and secondary buttons */
	public static int linkColor = Color.rgb(61, 129, 220);
	/** prices and the main buttons */
	public static int priceColor = Color.rgb(230, 70, 40);
	/** the title bar */
	public static int titleBarColor = Color.rgb(61, 129, 220);
	/** a pressed button */
	public static int pressedColor = Color.rgb(160, 40, 20);
	/** plain row text */
	public static int textColor = Color.rgb(51, 51, 51);
	/** a pressed paging button */
	public static int pagePressedColor = Color.rgb(240, 160, 140);
	/** secondary text */
	public static int secondaryTextColor = Color.rgb(120, 120, 120);
}
