package com.dalrator.sdk.pay;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.paymoduleitem.CartItem;
import com.dalrator.sdk.tools.PreferenceUtil;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one shopping cart of the app: its goods, kept across starts in the SharedPreferences, and
 * the buy list of a checkout. Lists are raw lists of Goods.
 */
public class ShoppingPeople {
	public static final String RMB = "¥";
	public static ShoppingPeople shoppingPeople = new ShoppingPeople();
	static final String KEY = "shopping_cat";
	/**
	 * A tax of up to 50 yuan on one order is waived (the exempt amount the cart shows as "免税");
	 * above it the whole tax is due ("含税").
	 */
	static final double TAX_FREE_LIMIT = 50;

	List goodsList;
	List buyShops = new ArrayList();

	/** The goods in the cart, read from the SharedPreferences the first time. */
	public List getGoodsList() {
		if (goodsList == null) {
			goodsList = new ArrayList();
			PreferenceUtil.init(SpotLiveEngine.context);
			try {
				JSONArray array = new JSONArray(PreferenceUtil.getString(KEY, "[]"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					Goods goods = new Goods(MerchantsProduct.getMerchantsProduct(new JSONObject(json
							.getString("product"))));
					goods.goodsNum = json.getInt("num");
					goods.isCheck = json.getBoolean("check");
					goodsList.add(goods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return goodsList;
	}

	/** Saves the goods with their product's JSON text, count and check mark. */
	public static void saveShoppingCatContext2SharedP() {
		JSONArray array = new JSONArray();
		try {
			for (Object object : shoppingPeople.getGoodsList()) {
				Goods goods = (Goods) object;
				JSONObject json = new JSONObject();
				json.put("product", goods.product.getJsonText());
				json.put("num", goods.goodsNum);
				json.put("check", goods.isCheck);
				array.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PreferenceUtil.init(SpotLiveEngine.context);
		PreferenceUtil.commitString(KEY, array.toString());
	}

	/** Puts one more of the product into the cart. */
	public void addProduct(MerchantsProduct product) {
		Goods goods = getGoods(product.getId());
		if (goods == null)
			getGoodsList().add(new Goods(product));
		else
			goods.goodsNum++;
		saveShoppingCatContext2SharedP();
	}

	public Goods getGoods(String productId) {
		for (Object object : getGoodsList()) {
			Goods goods = (Goods) object;
			if (goods.getParentId() != null && goods.getParentId().equals(productId))
				return goods;
		}
		return null;
	}

	/** The number of pieces in the cart. */
	public int getGoodsCount() {
		int count = 0;
		for (Object object : getGoodsList())
			count += ((Goods) object).goodsNum;
		return count;
	}

	/** The goods as CartItems, one per booth, in the order the booths were first added. */
	public List initCartItemList() {
		List cartItems = new ArrayList();
		List boothIds = new ArrayList();
		for (Object object : getGoodsList()) {
			Goods goods = (Goods) object;
			Long boothId = goods.product.getCloudBoothId();
			int index = boothIds.indexOf(boothId);
			if (index < 0) {
				CartItem cartItem = new CartItem();
				cartItem.boothName = goods.product.getBoothName();
				cartItems.add(cartItem);
				boothIds.add(boothId);
				index = boothIds.size() - 1;
			}
			((CartItem) cartItems.get(index)).goodsList.add(goods);
		}
		return cartItems;
	}

	/** The goods' prices times their counts, plus the tax due on them ("含税"). */
	public double getPriceForShops(List goods) {
		double price = 0;
		for (Object object : goods)
			price += MousekeTools.atod(((Goods) object).getGoodsPrice()) * ((Goods) object).goodsNum;
		return MousekeTools.checkDouble(price + getGoodsTaxNeedToPay(goods));
	}

	/** The tax of one row: its product's tax rate times its price times its count. */
	public double getSingleGoodsTax(Goods goods) {
		return MousekeTools.checkDouble(goods.product.getTax() * MousekeTools.atod(goods.getGoodsPrice()) * goods.goodsNum);
	}

	/** The tax of the goods before the exemption. */
	public double getGoodListTax(List goods) {
		double tax = 0;
		for (Object object : goods)
			tax += getSingleGoodsTax((Goods) object);
		return MousekeTools.checkDouble(tax);
	}

	/** The tax to pay: 0 while it is within TAX_FREE_LIMIT (then it is exempt), else all of it. */
	public double getGoodsTaxNeedToPay(List goods) {
		double tax = getGoodListTax(goods);
		return tax > TAX_FREE_LIMIT ? tax : 0;
	}

	/**
	 * The goods of one booth go in one parcel, so the list pays the highest postage of its goods
	 * (the product's postage field); 0 is free shipping ("包邮").
	 */
	public Double getPriceForPostage(List goods) {
		double postage = 0;
		for (Object object : goods)
			postage = Math.max(postage, ((Goods) object).product.getPostage());
		return postage;
	}

	/** The goods that the next checkout pays for. */
	public void addShopsToBuyShops(List goods) {
		buyShops = new ArrayList(goods);
	}

	public List getBuyShops() {
		return buyShops;
	}

	/** What the checkout costs: the goods with their tax due, plus the postage. */
	public double getPriceForBuyShops() {
		return MousekeTools.checkDouble(getPriceForShops(buyShops) + getPriceForPostage(buyShops));
	}

	/** The product's attributes as "name:value " pairs. */
	public String getAttrText(Goods goods) {
		StringBuffer sb = new StringBuffer();
		JSONObject json = goods.getAttrJsonStr();
		if (json != null) {
			Iterator it = json.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				sb.append(key + ":" + json.optString(key) + " ");
			}
		}
		return sb.toString();
	}
}
