package com.dalrator.sdk.tools;

import android.util.Log;

public class AyLog {
	/** A production build logs nothing. */
	public static boolean isProduction = false;

	public static void d(String tag, String msg) {
		if (!isProduction)
			Log.d(tag, msg);
	}
}
