/*
 * Lays out minus, the count and plus in a row. A click moves the count by one within limitNumber
 * and maxNumber, then tells the price listener. Both bounds start at 0, so the buttons do nothing
 * until setLimitNumber and setMaxNumber are called.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minus, count, plus: the count stays between the limit and the max number.
 */
public class ControlNumberButton extends LinearLayout {
	int count, limitNumber, maxNumber;
	ShopNumPriceInterface priceListener;
	Button minus, plus;
	TextView countTxt;

	public ControlNumberButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		minus = new Button(context);
		minus.setText("-");
		countTxt = new TextView(context);
		countTxt.setGravity(Gravity.CENTER);
		countTxt.setMinEms(2);
		plus = new Button(context);
		plus.setText("+");
		addView(minus);
		addView(countTxt);
		addView(plus);
		minus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops at the lower bound: with a limit of 1 and a count of 1, minus does
				// nothing.
				if (count > limitNumber)
					change(count - 1);
			}
		});
		plus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (count < maxNumber)
					change(count + 1);
			}
		});
	}

	/**
	 * Asks for the row's price before the totals, the order the listener's interface expects.
	 */
	void change(int newCount) {
		setCount(newCount);
		if (priceListener != null) {
			priceListener.setItemTotalPrice();
			priceListener.setAllTotalPrice();
		}
	}

	/**
	 * Checks no bounds and tells no listener, so it suits setting the starting count without a
	 * price update.
	 */
	public void setCount(int count) {
		this.count = count;
		countTxt.setText(count + "");
	}

	public int getCount() {
		return count;
	}

	public void setLimitNumber(int limitNumber) {
		this.limitNumber = limitNumber;
	}

	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
	}

	public void setPriceListener(ShopNumPriceInterface priceListener) {
		this.priceListener = priceListener;
	}
}
