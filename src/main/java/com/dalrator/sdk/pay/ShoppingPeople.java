package com.dalrator.sdk.pay;

/**
 * The one shopping cart of the app.
 */
public class ShoppingPeople {
	public static final String RMB = "¥";
	public static ShoppingPeople shoppingPeople = new ShoppingPeople();
}
