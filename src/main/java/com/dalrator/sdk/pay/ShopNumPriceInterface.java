package com.dalrator.sdk.pay;

/**
 * Told by a ControlNumberButton when its count changes: first the row's price, then the totals.
 */
public interface ShopNumPriceInterface {
	void setAllTotalPrice();

	void setItemTotalPrice();
}
