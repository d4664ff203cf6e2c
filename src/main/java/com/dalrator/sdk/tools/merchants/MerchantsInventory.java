/*
 * Parses a product's inventory JSON into a serializable object. Its default quantity starts at 0
 * and is replaced only when "defaultInventory" holds a "quantity".
 */
package com.dalrator.sdk.tools.merchants;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's inventory. A product without "inventory" has a default inventory of quantity 0.
 */
public class MerchantsInventory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static class DefaultInventory implements Serializable {

		private static final long serialVersionUID = 1L;
		public int quantity;
	}

	/**
	 * Created with the object, so getDefaultInventory never returns null, even when the JSON has
	 * no "defaultInventory".
	 */
	DefaultInventory defaultInventory = new DefaultInventory();

	public static MerchantsInventory getMerchantsInventory(JSONObject obj) {
		MerchantsInventory result = new MerchantsInventory();
		try {
			if (obj.has("defaultInventory")) {
				JSONObject inventoryObj = obj.getJSONObject("defaultInventory");
				if (inventoryObj.has("quantity"))
					result.defaultInventory.quantity = inventoryObj.getInt("quantity");
			}
		} catch (JSONException e) {
			// A JSON error, such as a non-object "defaultInventory" or a non-numeric quantity, is
			// only printed, and the result keeps quantity 0.
			e.printStackTrace();
		}
		return result;
	}

	public DefaultInventory getDefaultInventory() {
		return defaultInventory;
	}
}
