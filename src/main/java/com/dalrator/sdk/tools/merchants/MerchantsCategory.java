package com.dalrator.sdk.tools.merchants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booth's category. Lists are raw and hold MerchantsProduct instances; a list whose key is
 * missing stays null.
 */
public class MerchantsCategory {
	String name, tag;
	List products, cloudProducts;

	/**
	 * A malformed array gives what was parsed before the fault.
	 */
	public static List getMerchantsCategoriesFromJsonArray(String data) {
		List result = new ArrayList();
		if (data == null || "".equals(data))
			return result;
		try {
			JSONArray catesArray = new JSONArray(data);
			int length = catesArray.length();
			for (int i = 0; i < length; i++) {
				result.add(getMerchantsCategory(catesArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each field is set only when its key is present. A failure ends parsing silently.
	 */
	public static MerchantsCategory getMerchantsCategory(JSONObject obj) {
		MerchantsCategory result = new MerchantsCategory();
		try {
			if (obj.has("name"))
				result.name = obj.getString("name");
			if (obj.has("tag"))
				result.tag = obj.getString("tag");
			if (obj.has("products"))
				result.products = MerchantsProduct
						.getMerchantsProductsFromJsonArray(obj.getString("products"));
			if (obj.has("cloudProducts"))
				result.cloudProducts = MerchantsProduct
						.getMerchantsProductsFromJsonArray(obj.getString("cloudProducts"));
		} catch (Exception e) {
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public List getProducts() {
		return products;
	}

	public List getCloudProducts() {
		return cloudProducts;
	}
}
