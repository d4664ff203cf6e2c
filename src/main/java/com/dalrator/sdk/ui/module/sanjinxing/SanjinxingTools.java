package com.dalrator.sdk.ui.module.sanjinxing;

import com.dalrator.sdk.tools.merchants.MerchantsProduct;

import org.json.JSONObject;

/**
 * Reads a trip's attributes (TIME, STARTPOINTNAME, ENDPOINTNAME).
 */
public class SanjinxingTools {
	/** The attribute's value, "" when the product has no such attribute. */
	public static String getSanjinxingAttrValue(MerchantsProduct product, String name) {
		JSONObject attributes = product.getAttributes();
		return attributes == null ? "" : attributes.optString(name);
	}
}
