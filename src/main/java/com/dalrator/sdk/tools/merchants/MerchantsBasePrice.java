/*
 * Serializable holder for one price, filled from a pricing's "defaultPrice" entry.
 */
package com.dalrator.sdk.tools.merchants;

import java.io.Serializable;

public class MerchantsBasePrice implements Serializable {

	private static final long serialVersionUID = 1L;
	public double price;
}
