package com.dalrator.sdk.tools;

/**
 * Lets one click through, then none for a short while, so a screen is not opened twice.
 */
public class AvoidDoubleClick {
	public static long interval = 500;
	static long lastClick;

	public static boolean clickAble() {
		long now = System.currentTimeMillis();
		if (now - lastClick < interval)
			return false;
		lastClick = now;
		return true;
	}
}
