package com.dalrator.sdk.tools.merchants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booth's sale address. latitude and longitude are NaN when the address has no location.
 */
public class MerchantsAddress {
	/** Epoch seconds as text. */
	public String closingDate;
	public String contactTelephone;
	public String streetAddress;
	String contactName;
	public double latitude = Double.NaN;
	public double longitude = Double.NaN;

	/**
	 * A malformed array gives what was parsed before the fault. Each element is expected to be a
	 * JSON object.
	 */
	public static List getMerchantsAddress(String data) {
		List result = new ArrayList();
		if (data == null || "".equals(data))
			return result;
		try {
			JSONArray addressesArray = new JSONArray(data);
			int length = addressesArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = addressesArray.getJSONObject(i);
				MerchantsAddress address = new MerchantsAddress();
				if (obj.has("closingDate"))
					address.closingDate = obj.getString("closingDate");
				if (obj.has("contactTelephone"))
					address.contactTelephone = obj.getString("contactTelephone");
				if (obj.has("streetAddress"))
					address.streetAddress = obj.getString("streetAddress");
				if (obj.has("contactName"))
					address.contactName = obj.getString("contactName");
				// A value that is not a number gives NaN, that is no location.
				if (obj.has("latitude"))
					address.latitude = obj.optDouble("latitude");
				if (obj.has("longitude"))
					address.longitude = obj.optDouble("longitude");
				result.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getContactName() {
		return contactName;
	}

	public boolean hasLocation() {
		return !Double.isNaN(latitude) && !Double.isNaN(longitude);
	}
}
