package com.dalrator.sdk.ui.module.wuliushijie.release;

import org.json.JSONObject;

/**
 * A route search: from start to end, as city entry (Wlsj_EnterCityActivity) returns it.
 */
public class WLSJ_SearchAddress {
	public String start, end;

	/** Reads the text {"start":..,"end":..}; null when it is not one. */
	public static WLSJ_SearchAddress getWLSJ_SearchAddress(String text) {
		try {
			JSONObject json = new JSONObject(text);
			WLSJ_SearchAddress address = new WLSJ_SearchAddress();
			address.start = json.optString("start");
			address.end = json.optString("end");
			return address;
		} catch (Exception e) {
			return null;
		}
	}
}
