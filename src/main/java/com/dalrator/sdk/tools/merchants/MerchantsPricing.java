package com.dalrator.sdk.tools.merchants;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's pricing. A product without "pricing" has one with no default price.
 */
public class MerchantsPricing implements Serializable {

	private static final long serialVersionUID = 1L;
	MerchantsBasePrice defaultPrice;

	public static MerchantsPricing getMerchantsPricing(JSONObject obj) {
		MerchantsPricing result = new MerchantsPricing();
		try {
			if (obj.has("defaultPrice")) {
				JSONObject priceObj = obj.getJSONObject("defaultPrice");
				MerchantsBasePrice price = new MerchantsBasePrice();
				if (priceObj.has("price"))
					price.price = priceObj.getDouble("price");
				result.defaultPrice = price;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Null when the product has no default price.
	 */
	public MerchantsBasePrice getDefaultPrice() {
		return defaultPrice;
	}
}
