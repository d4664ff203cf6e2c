package com.dalrator.sdk.ui.module.map.classes;

import com.dalrator.sdk.tools.merchants.MerchantsProduct;

/**
 * A marker on the map: a product, and how much of it its window shows.
 */
public class AyMapPoint {
	String showDetails;
	MerchantsProduct product;

	public void setShowDetails(String showDetails) {
		this.showDetails = showDetails;
	}

	public void setProduct(MerchantsProduct product) {
		this.product = product;
	}
}
