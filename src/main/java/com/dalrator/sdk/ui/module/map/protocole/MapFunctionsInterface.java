/*
 * Calls the app makes on a map: set-up, the two info-window hooks, clearing and adding product
 * markers, and passing on pause and resume.
 */
package com.dalrator.sdk.ui.module.map.protocole;

import com.dalrator.sdk.ui.module.map.classes.AyMapPoint;

import java.util.List;

/**
 * What the app asks of a map.
 */
public interface MapFunctionsInterface {
	void initAyMap();

	void setAyInfoWindowAdapter();

	void setOnAyInfoWindowClickListener();

	void clearMarkers();

	void addProductMarker(List<AyMapPoint> points);

	void onPause();

	void onResume();
}
