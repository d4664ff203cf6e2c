/*
 * Wraps a MerchantsProduct in the cart with its count, which starts at 1, and its check mark.
 * ShoppingPeople saves and restores goodsNum and isCheck, and reads price, tax and postage through
 * product.
 */
package com.dalrator.sdk.pay;

import com.dalrator.sdk.tools.merchants.MerchantsProduct;

import org.json.JSONObject;

/**
 * A product in the cart with its count and check mark; the rest is read from the product.
 */
public class Goods {
	public boolean isCheck;
	int goodsNum = 1;
	MerchantsProduct product;

	public Goods(MerchantsProduct product) {
		this.product = product;
	}

	public MerchantsProduct getProduct() {
		return product;
	}

	/**
	 * The sell price as text; ShoppingPeople parses it back with atod, which gives 0 for text that
	 * is not a number.
	 */
	public String getGoodsPrice() {
		return product.getSellPrice() + "";
	}

	public String getGoodsName() {
		return product.getName();
	}

	public JSONObject getAttrJsonStr() {
		return product.getAttributes();
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public int getGoodsInventory() {
		return product.getInventory().getDefaultInventory().quantity;
	}

	/**
	 * "" when the product has no first image, so the result is never null.
	 */
	public String getGoodsImageId() {
		return product.getFirstImg() == null ? "" : product.getFirstImg().id;
	}

	public String getModifyTime() {
		return product.getFirstImg() == null ? "" : product.getFirstImg().ts;
	}

	/**
	 * "true" or "false", the text form that SpotliveImageView.setImageUrl takes for hasImage.
	 */
	public String getHasImage() {
		return (product.getFirstImg() != null) + "";
	}

	public String getParentId() {
		return product.getId();
	}
}
