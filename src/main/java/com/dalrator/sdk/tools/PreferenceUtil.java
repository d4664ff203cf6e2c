/*
 * Keeps one handle to the private "dalrator" preferences. init must run before getString or
 * commitString, which is why callers call init each time first.
 */
package com.dalrator.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings kept on the device.
 */
public class PreferenceUtil {
	static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("dalrator", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void commitString(String key, String value) {
		// commit writes the value before returning, unlike apply.
		preferences.edit().putString(key, value).commit();
	}
}
