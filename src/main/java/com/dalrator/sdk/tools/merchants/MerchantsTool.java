package com.dalrator.sdk.tools.merchants;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalrator.sdk.engine.SpotLiveEngine;

/**
 * Distance from the device to a sale address.
 */
public class MerchantsTool {

	/**
	 * Metres from the device's last known location (GPS, else network) to the address.
	 * Integer.MAX_VALUE when the address is null or has no location, or the device location is
	 * unknown.
	 */
	public static int getIntDistanceToSaleAddress(MerchantsAddress address) {
		if (address == null || !address.hasLocation())
			return Integer.MAX_VALUE;
		Location here = getLastKnownLocation();
		if (here == null)
			return Integer.MAX_VALUE;
		float[] results = new float[1];
		Location.distanceBetween(here.getLatitude(), here.getLongitude(),
				address.latitude, address.longitude, results);
		return (int) results[0];
	}

	private static Location getLastKnownLocation() {
		Context context = SpotLiveEngine.context;
		if (context == null)
			return null;
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		Location result = null;
		try {
			result = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (result == null)
				result = manager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
		}
		return result;
	}
}
