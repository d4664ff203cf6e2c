package com.dalrator.sdk.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The cart button of the title bar: the cart picture with the number of goods in the cart.
 */
public class ShoppingCatButton extends TextView {
	public ShoppingCatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setShoppingCatImage(int res) {
		setBackgroundResource(res);
	}

	public void updateShoppingCatNum() {
		int count = ShoppingPeople.shoppingPeople.getGoodsCount();
		setText(count > 0 ? count + "" : "");
	}
}
