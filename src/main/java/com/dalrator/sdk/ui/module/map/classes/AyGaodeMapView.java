// Stand-in for the map SDK's renderer (not rebuilt here): a plain view that keeps the markers it is given and shows their count.
package com.dalrator.sdk.ui.module.map.classes;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrator.sdk.ui.module.map.protocole.MapFunctionsInterface;
import com.dalrator.sdk.ui.module.map.protocole.SupportMapFragmentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The map in the slot viewId of the module's views.
 */
public class AyGaodeMapView extends TextView implements SupportMapFragmentInterface, MapFunctionsInterface {
	final List<AyMapPoint> markers = new ArrayList<AyMapPoint>();

	public AyGaodeMapView(int viewId, FragmentActivity activity, View module) {
		super(activity);
		((ViewGroup) module.findViewById(viewId)).addView(this);
	}

	public MapFunctionsInterface getAyMap() {
		return this;
	}

	public void initAyMap() {
		showCount();
	}

	public void setAyInfoWindowAdapter() {
	}

	public void setOnAyInfoWindowClickListener() {
	}

	public void clearMarkers() {
		markers.clear();
		showCount();
	}

	public void addProductMarker(List<AyMapPoint> points) {
		markers.addAll(points);
		showCount();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	void showCount() {
		setText("地图标记: " + markers.size());
	}
}
