package com.dalrator.sdk.engine;

import android.content.Context;

import com.dalrator.sdk.helpers.UserInfo;

/**
 * The engine's state, set up by the root activity when the app starts.
 */
public class SpotLiveEngine {
	/** The app's key, from the manifest's meta-data; it picks the app variant (CurrentApp). */
	public static String SecretKey;
	public static String deviceImei;
	public static String androidId;
	public static UserInfo userInfo;
	public static Context context;
}
