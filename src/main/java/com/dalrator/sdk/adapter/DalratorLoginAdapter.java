package com.dalrator.sdk.adapter;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.helpers.UserInfo;
import com.dalrator.sdk.tools.PreferenceUtil;

import org.json.JSONObject;

/**
 * The signed-in user, as sign-in (a service not rebuilt here) keeps it on the device: its JSON
 * text under the setting "userInfo".
 */
public class DalratorLoginAdapter {
	/** The signed-in user; null when nobody is signed in. */
	public static UserInfo getUserInfoFromLocal() {
		PreferenceUtil.init(SpotLiveEngine.context);
		try {
			return UserInfo.getUserInfo(new JSONObject(PreferenceUtil.getString("userInfo", null)));
		} catch (Exception e) {
			return null;
		}
	}
}
