package com.dalrator.sdk.tools.merchants;

import org.json.JSONObject;

/**
 * A booth as the server sent it; MerchantsTools.getMerchants(Booth) parses it.
 */
public class Booth {
	public final JSONObject json;

	public Booth(JSONObject json) {
		this.json = json;
	}
}
