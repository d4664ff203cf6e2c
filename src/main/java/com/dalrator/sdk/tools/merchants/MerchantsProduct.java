package com.dalrator.sdk.tools.merchants;

import android.content.Context;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.helpers.UserInfo;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A merchant's product. Lists are raw: getProductImgs holds MerchantsImage instances.
 */
public class MerchantsProduct implements Serializable {

	private static final long serialVersionUID = 1L;
	/** The product's JSON text as it was parsed, so it can be saved and parsed again. */
	String jsonText;
	String id, name, description, shortDescription, boothName, newFrom;
	/** Kept as text, since JSONObject is not Serializable. */
	String attributes;
	long cloudBoothId;
	double sellPrice, tax, postage;
	List images;
	MerchantsPricing pricing = new MerchantsPricing();
	MerchantsInventory inventory = new MerchantsInventory();
	UserInfo cloudAuthor;

	/**
	 * Each field is set only when its key is present. A failure ends parsing silently, so fields
	 * parsed before it stay set.
	 */
	public static MerchantsProduct getMerchantsProduct(JSONObject obj) {
		MerchantsProduct result = new MerchantsProduct();
		result.jsonText = obj.toString();
		try {
			if (obj.has("id"))
				result.id = obj.getString("id");
			if (obj.has("name"))
				result.name = obj.getString("name");
			if (obj.has("description"))
				result.description = obj.getString("description");
			if (obj.has("shortDescription"))
				result.shortDescription = obj.getString("shortDescription");
			if (obj.has("images"))
				result.images = MerchantsImage.getMerchantsImages(obj
						.getString("images"));
			if (obj.has("pricing"))
				result.pricing = MerchantsPricing.getMerchantsPricing(obj
						.getJSONObject("pricing"));
			if (obj.has("sellPrice"))
				result.sellPrice = obj.getDouble("sellPrice");
			if (obj.has("inventory"))
				result.inventory = MerchantsInventory.getMerchantsInventory(obj
						.getJSONObject("inventory"));
			if (obj.has("cloudBoothId"))
				result.cloudBoothId = obj.getLong("cloudBoothId");
			if (obj.has("boothName"))
				result.boothName = obj.getString("boothName");
			if (obj.has("newFrom"))
				result.newFrom = obj.getString("newFrom");
			if (obj.has("tax"))
				result.tax = obj.getDouble("tax");
			if (obj.has("postage"))
				result.postage = obj.getDouble("postage");
			if (obj.has("attributes"))
				result.attributes = obj.getJSONObject("attributes").toString();
			if (obj.has("cloudAuthor"))
				result.cloudAuthor = UserInfo.getUserInfo(obj
						.getJSONObject("cloudAuthor"));
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Parses each <o>..</o> chunk as one product. A chunk that is not valid JSON is skipped. Null
	 * or empty input gives an empty list.
	 */
	public static List getMerchantsProductsFromStr(String data) {
		List result = new ArrayList();
		if (data == null || "".equals(data))
			return result;
		MerStringOperator merStringOperator = new MerStringOperator(data);
		while (merStringOperator.hasNext()) {
			try {
				JSONObject json = new JSONObject(merStringOperator.getStringBetweenTag());
				result.add(getMerchantsProduct(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A malformed array gives what was parsed before the fault. Each element is expected to be a
	 * JSON object.
	 */
	public static List getMerchantsProductsFromJsonArray(String data) {
		List result = new ArrayList();
		if (data == null || "".equals(data))
			return result;
		try {
			JSONArray productsArray = new JSONArray(data);
			int length = productsArray.length();
			for (int i = 0; i < length; i++) {
				result.add(getMerchantsProduct(productsArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Opens the goods details screen (10066) for the product of this id among the cart's goods.
	 */
	public static void showProductDetailsById(Context context, String id) {
		Goods goods = ShoppingPeople.shoppingPeople.getGoods(id);
		if (goods == null)
			return;
		MerchantsGoodsDetailsModule.currentProduct = goods.getProduct();
		MousekeTools.displayNextUi(null, null, 10066, "", null, null, context);
	}

	public String getJsonText() {
		return jsonText;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getBoothName() {
		return boothName;
	}

	/**
	 * Epoch seconds as text.
	 */
	public String getNewFrom() {
		return newFrom;
	}

	public List getProductImgs() {
		return images;
	}

	/**
	 * Null when the product has no image.
	 */
	public MerchantsImage getFirstImg() {
		return images == null || images.isEmpty() ? null : (MerchantsImage) images.get(0);
	}

	/**
	 * Never null; its default price is null when the product has none.
	 */
	public MerchantsPricing getPricing() {
		return pricing;
	}

	/**
	 * Never null; quantity 0 when the product has no inventory.
	 */
	public MerchantsInventory getInventory() {
		return inventory;
	}

	public long getCloudBoothId() {
		return cloudBoothId;
	}

	public double getSellPrice() {
		return sellPrice;
	}

	public double getTax() {
		return tax;
	}

	public double getPostage() {
		return postage;
	}

	/**
	 * A new object each call; null when the product has no attributes.
	 */
	public JSONObject getAttributes() {
		if (attributes == null)
			return null;
		try {
			return new JSONObject(attributes);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Null when the product has no author.
	 */
	public UserInfo getCloudAuthor() {
		return cloudAuthor;
	}
}
