package com.dalrator.apps.main;

import org.json.JSONObject;

/**
 * Where the host is: the location states that the server answers for the current host.
 */
public class CurrentStates {
	String country, region, city;

	public static CurrentStates getCurrentStates(JSONObject obj) {
		CurrentStates states = new CurrentStates();
		states.country = obj.optString("country", null);
		states.region = obj.optString("region", null);
		states.city = obj.optString("city", null);
		return states;
	}

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	public String getCity() {
		return city;
	}
}
