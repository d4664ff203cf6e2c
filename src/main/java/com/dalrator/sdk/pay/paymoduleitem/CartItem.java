package com.dalrator.sdk.pay.paymoduleitem;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one booth in the cart.
 */
public class CartItem {
	public String boothName;
	public List goodsList = new ArrayList();
}
