/*
 * Builds merchant (booth) records from server JSON, orders and filters lists of them, and routes a
 * chosen merchant to one of several detail screens. The parsers either split a raw string into
 * JSON segments with MerStringOperator or walk a JSONArray, and feed each object to getMerchants
 * or getMerchantsBaseInfo; the simple flag of the latter skips the nested collections. The sorting
 * helpers reorder the given list in place by nearest address distance or by a freshly drawn random
 * number, and removeOverdueBooth drops merchants whose first address has passed its closing time.
 * The show methods hand the merchant or its id to a detail module through that module's static
 * fields before asking MousekeTools to display the next screen.
 */
package com.dalrator.sdk.tools.merchants;

import android.content.Context;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ui.module.chucheng.ChuchengBoothDetailsModule;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossBoothDetailsModule;
import com.dalrator.sdk.ui.module.lazyboss.ProductManagerModule;
import com.dalrator.sdk.ui.module.miaomu.MMMerchantsDetailsModule;
import com.dalrator.sdk.ui.module.qipeibaishitong.QiPeiMerchantModule;
import com.dalrator.sdk.ui.view.AyDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one merchant's parsed fields; every field stays at its Java default when the matching JSON
 * key is absent, so lists and strings may be null.
 */
public class Merchants {
	public static final int spotLayout_yixiang = 129;
	public static final int spotLayout_chucheng = 130;

	/**
	 * Club tier values compared against the club field; addV only tests for DIAMOND.
	 */
	public static final int IVORY = 100;
	public static final int SILVER = 110;
	public static final int GOLD = 120;
	public static final int PLATINIUM = 130;
	public static final int DIAMOND = 140;
	/**
	 * Sort key written by setRandomPriority and read only by insertSortWithRandomPriority; it is
	 * meaningless until a random sort has run.
	 */
	public int randomPriority;
	int priority;
	int spotLayout;
	String id, name, description, htmlPageUID, metaKeywords;
	String lable;
	String disabled, propertiesJson, kind;
	int club = 0;
	List categories, addressesList;
	MerchantsCategory hotCategory;
	String shortDesc;
	List images;
	List taggedProducts;

	/**
	 * Returns the address with the smallest distance reported by MerchantsTool, or null for an
	 * empty list. A single address is returned without measuring it. On equal distances the
	 * earlier address wins, since only a strictly larger current result triggers a replacement.
	 */
	private static MerchantsAddress getClosestAddress(Merchants merchant) {
		MerchantsAddress result = null;
		List addressesList = merchant.getAddressesList();
		int addressesListSize = addressesList.size();
		if (addressesListSize == 1) {
			result = (MerchantsAddress) addressesList.get(0);
		} else {
			for (int i = 0; i < addressesListSize; i++) {
				MerchantsAddress currentAddress = (MerchantsAddress) addressesList
						.get(i);
				// The first address seeds the result, so the comparison below starts from a real
				// value instead of null.
				if (result == null)
					result = currentAddress;
				if (result != null
						&& MerchantsTool.getIntDistanceToSaleAddress(result) > MerchantsTool
								.getIntDistanceToSaleAddress(currentAddress))
					result = currentAddress;
			}
		}
		return result;
	}

	/**
	 * Reads every tagged segment of the input as one merchant in simple mode, so categories,
	 * addresses, hot category and tagged products are left null.
	 */
	public static List getBaseMerchants(String data) {

		List merchantsList = new ArrayList();

		// Null or empty input gives an empty list without creating the segment reader.
		if (data == null || (data != null && "".equals(data))) {
			return merchantsList;
		}
		Merchants merchants = null;
		
		MerStringOperator merStringOperator = new MerStringOperator(data);
		JSONObject json = null;
		while (merStringOperator.hasNext()) {
			// A segment that is not valid JSON is logged and skipped; the loop goes on with the
			// next segment.
			try {
				data = merStringOperator.getStringBetweenTag();
				json = new JSONObject(data);
				merchants = getMerchantsBaseInfo(json, true);
				merchantsList.add(merchants);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return merchantsList;
	}

	/**
	 * Fills a full merchant from one JSON object, nested collections included. Every read shares
	 * one catch, so the first failing key stops the fill and the partly filled object is still
	 * returned, never null.
	 */
	public static Merchants getMerchants(JSONObject obj) {
		Merchants result = new Merchants();
		try {
			if (obj.has("spotLayout")) {
				int spotLayout = 0;
				// A non-integer spotLayout falls back to 0 instead of aborting the rest of the
				// fill.
				try {
					spotLayout = obj.getInt("spotLayout");
				} catch (Exception e) {
				}
				result.setSpotLayout(spotLayout);
			}
			if (obj.has("propertiesJson"))
				result.setPropertiesJson(obj.getString("propertiesJson"));
			if (obj.has("htmlPageUID"))
				result.setHtmlPageUID(obj.getString("htmlPageUID"));
			if (obj.has("club"))
				result.setClub(obj.getInt("club"));
			if (obj.has("id"))
				result.setId(obj.getString("id"));
			if (obj.has("priority"))
				result.setPriority(obj.getInt("priority"));
			if (obj.has("name")){
				result.setName(obj.getString("name"));
			}
				
			if (obj.has("kind"))
				result.setKind(obj.getString("kind"));
			if (obj.has("disabled"))
				result.setDisabled(obj.getString("disabled"));
			if (obj.has("description"))
				result.setDescription(obj.getString("description"));
			if (obj.has("shortDescription"))
				result.setShortDesc(obj.getString("shortDescription"));
			if (obj.has("images"))
				result.setImages(MerchantsImage.getMerchantsImages(obj
						.getString("images")));
			if (obj.has("categories"))
				result.setCategories(MerchantsCategory.getMerchantsCategoriesFromJsonArray(obj
								.getString("categories")));
			if (obj.has("addresses"))
				result.setAddressesList(MerchantsAddress
						.getMerchantsAddress(obj.getString("addresses")));
			if (obj.has("hotCategory")) {
				result.setHotCategory(MerchantsCategory.getMerchantsCategory(
						new JSONObject(obj.getString("hotCategory"))));
			}
			if (obj.has("taggedProducts"))
				result.setTaggedProducts(MerchantsProduct
						.getMerchantsProductsFromJsonArray(obj
								.getString("taggedProducts")));
			// The literal text "null" is stored as an empty string, so callers can show the label
			// without checking it.
			if (obj.has("label")) {
				String labelString = obj.getString("label");
				result.setLable(labelString == null
						|| "null".equals(labelString) ? "" : labelString);
			}
			if (obj.has("metaKeywords"))
				result.setMetaKeywords(obj.getString("metaKeywords"));
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same segment walk as getBaseMerchants but parses each segment in full with getMerchants.
	 */
	public static List getMerchants(String data) {

		List merchantsList = new ArrayList();

		if (data == null || (data != null && "".equals(data))) {
			return merchantsList;
		}
		Merchants merchants = null;
		MerStringOperator merStringOperator = new MerStringOperator(data);
		JSONObject json = null;
		while (merStringOperator.hasNext()) {
			try {
				data = merStringOperator.getStringBetweenTag();
				json = new JSONObject(data);
				merchants = getMerchants(json);
				merchantsList.add(merchants);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return merchantsList;
	}

	/**
	 * Same field mapping as getMerchants; when isSimple is true, the four nested collections are
	 * not parsed and stay null. That makes getCategories, getAddressesList and the methods built
	 * on them unusable on such records.
	 */
	public static Merchants getMerchantsBaseInfo(JSONObject obj, boolean isSimple) {
		Merchants result = new Merchants();
		try {
			if (obj.has("spotLayout")) {
				int spotLayout = 0;
				try {
					spotLayout = obj.getInt("spotLayout");
				} catch (Exception e) {
				}
				result.setSpotLayout(spotLayout);
			}
			if (obj.has("propertiesJson"))
				result.setPropertiesJson(obj.getString("propertiesJson"));
			if (obj.has("htmlPageUID"))
				result.setHtmlPageUID(obj.getString("htmlPageUID"));
			if (obj.has("club"))
				result.setClub(obj.getInt("club"));
			if (obj.has("id"))
				result.setId(obj.getString("id"));
			if (obj.has("priority"))
				result.setPriority(obj.getInt("priority"));
			if (obj.has("name")){
				result.setName(obj.getString("name"));
			}
			if (obj.has("kind"))
				result.setKind(obj.getString("kind"));
			if (obj.has("disabled"))
				result.setDisabled(obj.getString("disabled"));
			if (obj.has("description"))
				result.setDescription(obj.getString("description"));
			if (obj.has("shortDescription"))
				result.setShortDesc(obj.getString("shortDescription"));
			if (obj.has("images"))
				result.setImages(MerchantsImage.getMerchantsImages(obj
						.getString("images")));
			// Simple mode skips categories, addresses, hot category and tagged products
			if (obj.has("categories") && !isSimple)
				result.setCategories(MerchantsCategory.getMerchantsCategoriesFromJsonArray(obj
								.getString("categories")));
			if (obj.has("addresses") && !isSimple)
				result.setAddressesList(MerchantsAddress
						.getMerchantsAddress(obj.getString("addresses")));
			if (obj.has("hotCategory") && !isSimple) {
				result.setHotCategory(MerchantsCategory.getMerchantsCategory(
						new JSONObject(obj.getString("hotCategory"))));
			}
			if (obj.has("taggedProducts") && !isSimple)
				result.setTaggedProducts(MerchantsProduct
						.getMerchantsProductsFromJsonArray(obj
								.getString("taggedProducts")));
			if (obj.has("label")) {
				String labelString = obj.getString("label");
				result.setLable(labelString == null
						|| "null".equals(labelString) ? "" : labelString);
			}
			if (obj.has("metaKeywords"))
				result.setMetaKeywords(obj.getString("metaKeywords"));
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Sorts the given list in place, nearest first, and returns the same list object.
	 */
	public static List getMerchantsByOrder(List data) {
		insertSort(data, false);
		return data;
	}

	/**
	 * Draws new random keys and then sorts by them, so each call gives a fresh shuffle of the same
	 * list object.
	 */
	public static List getMerchantsByRandomPriority(List data) {
		data = setRandomPriority(data);
		insertSortWithRandomPriority(data, false);
		return data;
	}

	/**
	 * Parses a JSON array of merchant objects in full. If the array text itself is invalid, the
	 * error is logged and an empty list is returned.
	 */
	public static List getMerchantsFromJsonArray(String data) {
		List result = new ArrayList();
		if (data == null || (data != null && "".equals(data)))
			return result;
		JSONArray allBoothsArray = null;
		try {
			allBoothsArray = new JSONArray(data);
			int boothsSize = allBoothsArray.length();
			for (int i = 0; i < boothsSize; i++) {
				JSONObject jsonBooth = (JSONObject) allBoothsArray.opt(i);
				Merchants merchants = getMerchants(jsonBooth);
				result.add(merchants);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Expects a JSON object whose "options" value holds the tagged segments; without that key an
	 * empty string goes to the segment reader. An invalid outer object is logged and yields an
	 * empty list, while a bad inner segment is skipped alone.
	 */
	public static List getMerchantsInOptions(String data, boolean isSimple) {

		List merchantsList = new ArrayList();

		if (data == null || (data != null && "".equals(data))) {
			return merchantsList;
		}
		Merchants merchants = null;

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
			if (jsonObject.has("options"))
				data = jsonObject.getString("options");
			else
				data = "";
			MerStringOperator merStringOperator = new MerStringOperator(data);
			JSONObject json = null;
			while (merStringOperator.hasNext()) {
				try {
					data = merStringOperator.getStringBetweenTag();
					json = new JSONObject(data);
					merchants = getMerchantsBaseInfo(json, isSimple);
					merchantsList.add(merchants);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return merchantsList;
	}

	/**
	 * Insertion sort keyed on each merchant's closest-address distance. With ascending false, an
	 * element moves left while its distance is smaller than its left neighbour's, so the list ends
	 * nearest first; with true, it ends farthest first. Equal distances stop the inner loop, so
	 * ties keep their input order. Example with distances 5, 2, 9 and ascending false: 2 passes 5
	 * to give 2, 5, 9, then 9 stops at once.
	 */
	private static void insertSort(List merchants, boolean ascending) {
		int i, j;

		int merchantsSize = merchants.size();
		for (i = 1; i < merchantsSize; i++) {
			for (j = i; j > 0; j--) {

				Merchants booth1 = (Merchants) merchants.get(j);
				Merchants booth2 = (Merchants) merchants.get(j - 1);

				// The closest address is recomputed for both merchants on every comparison;
				// nothing is cached between passes.
				MerchantsAddress saleAddress1 = getClosestAddress(booth1);
				MerchantsAddress saleAddress2 = getClosestAddress(booth2);

				boolean changeIt = false;
				// A null entry never swaps, which also ends the inner pass at that point.
				if (booth1 != null && booth2 != null) {
					if (ascending)
						changeIt = MerchantsTool
								.getIntDistanceToSaleAddress(saleAddress1) > MerchantsTool
								.getIntDistanceToSaleAddress(saleAddress2);
					else
						changeIt = MerchantsTool
								.getIntDistanceToSaleAddress(saleAddress1) < MerchantsTool
								.getIntDistanceToSaleAddress(saleAddress2);
				}
				if (!changeIt)
					break;
				Merchants temp = (Merchants) merchants.get(j);
				merchants.set(j, merchants.get(j - 1));
				merchants.set(j - 1, temp);
			}
		}
	}

	/**
	 * Same insertion sort on randomPriority; with ascending false the lowest value ends up first,
	 * and equal values keep their order.
	 */
	private static void insertSortWithRandomPriority(List merchants,
			boolean ascending) {
		int i, j;

		int merchantsSize = merchants.size();
		for (i = 1; i < merchantsSize; i++) {
			for (j = i; j > 0; j--) {

				Merchants booth1 = (Merchants) merchants.get(j);
				Merchants booth2 = (Merchants) merchants.get(j - 1);

				boolean changeIt = false;
				if (booth1 != null && booth2 != null) {
					if (ascending)
						changeIt = booth1.randomPriority > booth2.randomPriority;
					else
						changeIt = booth1.randomPriority < booth2.randomPriority;
				}
				if (!changeIt)
					break;
				Merchants temp = (Merchants) merchants.get(j);
				merchants.set(j, merchants.get(j - 1));
				merchants.set(j - 1, temp);
			}
		}
	}

	/**
	 * Removes, in place, each merchant whose first address has a closing time at or before now,
	 * and returns the same list. A merchant with no address, or whose closing date yields no
	 * parsable integer, is kept.
	 */
	public static List removeOverdueBooth(List booths) {
		int size = booths.size();
		if (size != 0) {
			// Walks from the end so that removing index idx does not shift the entries still to be
			// visited.
			for (int idx = size - 1; idx >= 0; idx--) {
				Merchants booth = (Merchants) booths.get(idx);
				MerchantsAddress address = booth.getFirstAddress();
				if (address != null) {
					// Current time in whole seconds, so the number taken from closingDate is
					// treated as a seconds timestamp; for example a closing value of 1000 is
					// overdue once now reaches 1000.
					int now = (int) (System.currentTimeMillis() / 1000);
					String deadLine = address.closingDate;
					try {
						int dl = Integer.parseInt(MousekeTools
								.getNumFromString(deadLine));
						if (dl <= now)
							booths.remove(idx);
					} catch (Exception e) {
					}
				}
			}
		}
		return booths;
	}

	/**
	 * Gives each merchant a new value from 0 to 9999; duplicates are possible, and the sorts then
	 * keep such ties in list order. A null list is returned as null.
	 */
	private static List setRandomPriority(List merchants) {
		if (merchants == null)
			return null;
		Random r = new Random();
		for (Iterator iterator = merchants.iterator(); iterator.hasNext();) {
			Merchants merchant = (Merchants) iterator.next();
			merchant.randomPriority = r.nextInt(10000);
		}
		return merchants;
	}

	/**
	 * Each show method sets the target module's static fields first and then requests the screen,
	 * so the module fields must be assigned before displayNextUi.
	 */
	public static void showBoothCatesDetails(Context context,
			Merchants currentBooth) {
		ProductManagerModule.currentBooth = currentBooth;
		MousekeTools.displayNextUi(null, null, 10106, "",
				null, SpotLiveEngine.userInfo, context);
	}

	/**
	 * Clears boothId so the detail module receives only the merchant object.
	 */
	public static void showBoothDetails(Context context, Merchants currentBooth) {
		LazyBossBoothDetailsModule.currentBooth = currentBooth;
		LazyBossBoothDetailsModule.boothId = null;
		MousekeTools.displayNextUi(null, null, 10105,
				"", null, SpotLiveEngine.userInfo, context);
	}

	/**
	 * Opposite of the overload above: the object is cleared and only the id is passed.
	 */
	public static void showBoothDetails(Context context, String boothId) {
		LazyBossBoothDetailsModule.currentBooth = null;
		LazyBossBoothDetailsModule.boothId = boothId;
		MousekeTools.displayNextUi(null, null, 10105,
				"", null, SpotLiveEngine.userInfo, context);
	}

	public static void showBoothDetailsLikeMM(Context context,
			Merchants merchants) {
		MMMerchantsDetailsModule.merchantsId = merchants.getId();
		MousekeTools.displayNextUi(null, null, 10090,
				"", null, SpotLiveEngine.userInfo, context);
	}

	/**
	 * Same pairing as the lazy boss overloads: exactly one of booth and id is set, the other is
	 * cleared.
	 */
	public static void showChuchengBoothDetails(Context context, Merchants currentBooth) {
		ChuchengBoothDetailsModule.currentBooth = currentBooth;
		ChuchengBoothDetailsModule.boothId = null;
		MousekeTools.displayNextUi(null, null, 10128,
				"", null, SpotLiveEngine.userInfo, context);
	}

	public static void showChuchengBoothDetails(Context context, String boothId) {
		ChuchengBoothDetailsModule.currentBooth = null;
		ChuchengBoothDetailsModule.boothId = boothId;
		MousekeTools.displayNextUi(null, null, 10128,
				"", null, SpotLiveEngine.userInfo, context);
	}

	public static void showQipeiBoothDetails(Context context,
			Merchants merchantsFromTop) {
		QiPeiMerchantModule.merchantsFromTop = merchantsFromTop;
		MousekeTools.displayNextUi(null, null, 10126,
				"", null, SpotLiveEngine.userInfo, context);
	}

	/**
	 * True only for the DIAMOND club value (140); every other value, including the default 0,
	 * gives false.
	 */
	public boolean addV() {
		boolean result = false;
		switch (club) {
		case DIAMOND:
			result = true;
			break;
		}
		return result;
	}

	public List getAddressesList() {
		return addressesList;
	}

	/**
	 * Flattens all categories into one list: for each category, its cloud products are appended
	 * before its ordinary products, and null product lists are skipped. Nothing is deduplicated.
	 */
	public List getAllCloudProducts() {
		List result = new ArrayList();
		List categories = getCategories();
		int catesSize = categories.size();
		if (catesSize == 0)
			return result;
		for (int i = 0; i < catesSize; i++) {
			List cloudProducts = ((MerchantsCategory) categories.get(i))
					.getCloudProducts();
			if (cloudProducts != null) {
				int productsSize = cloudProducts.size();
				for (int j = 0; j < productsSize; j++) {
					result.add(cloudProducts.get(j));
				}
			}
			List products = ((MerchantsCategory) categories.get(i))
					.getProducts();
			if (products != null) {
				int productsSize = products.size();
				for (int j = 0; j < productsSize; j++) {
					result.add(products.get(j));
				}
			}
		}
		return result;
	}

	public List getCategories() {
		return categories;
	}

	public int getClub() {
		return club;
	}

	public String getDescription() {
		return description;
	}

	public String getDisabled() {
		return disabled;
	}

	/**
	 * Returns null when there is no address list or it is empty.
	 */
	public MerchantsAddress getFirstAddress() {
		MerchantsAddress result = null;
		List addresses = getAddressesList();
		if (addresses != null && addresses.size() > 0)
			result = (MerchantsAddress) addresses.get(0);
		return result;
	}

	/**
	 * Returns null when there is no image list or it is empty.
	 */
	public MerchantsImage getFirstImg() {
		MerchantsImage result = null;
		List images = getImages();
		if (images != null && images.size() > 0)
			result = (MerchantsImage) images.get(0);
		return result;
	}

	/**
	 * Returns at most number entries from getAllCloudProducts, in that order. For example, 5
	 * products and number 3 give the first 3; number 7 returns all 5 from the full list itself.
	 */
	public List getFrontProducts(int number) {
		List result = getAllCloudProducts();
		if (result.size() > number) {
			List subResult = new ArrayList();
			for (int i = 0; i < number; i++) {
				subResult.add(result.get(i));
			}
			result = subResult;
		}
		return result;
	}

	public MerchantsCategory getHotCategory() {
		return hotCategory;
	}

	public String getHtmlPageUID() {
		return htmlPageUID;
	}

	public String getId() {
		return id;
	}

	public List getImages() {
		return images;
	}

	public String getKind() {
		return kind;
	}

	public String getLable() {
		return lable;
	}

	public String getMetaKeywords() {
		return metaKeywords;
	}

	public String getName() {
		return name;
	}

	public int getPriority() {
		return priority;
	}

	public String getPropertiesJson() {
		return propertiesJson;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public int getSpotLayout() {
		return spotLayout;
	}

	public List getTaggedProducts() {
		return taggedProducts;
	}

	/**
	 * Category tag value that marks a cloud category.
	 */
	private static final String CLOUD_TAG = "CLOUD";

	/**
	 * True as soon as any category's tag equals CLOUD_TAG exactly; categories with a null tag are
	 * passed over.
	 */
	public boolean hasCloudCategory() {
		List cates = getCategories();
		for (Iterator iterator = cates.iterator(); iterator.hasNext();) {
			MerchantsCategory cate = (MerchantsCategory) iterator.next();
			String tag = cate.getTag();
			if (tag != null && tag.equals(CLOUD_TAG))
				return true;
		}
		return false;
	}

	public void setAddressesList(List addressesList) {
		this.addressesList = addressesList;
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}

	public void setClub(int club) {
		this.club = club;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setHotCategory(MerchantsCategory hotCategory) {
		this.hotCategory = hotCategory;
	}

	public void setHtmlPageUID(String htmlPageUID) {
		this.htmlPageUID = htmlPageUID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List images) {
		this.images = images;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public void setMetaKeywords(String metaKeywords) {
		this.metaKeywords = metaKeywords;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPropertiesJson(String propertiesJson) {
		this.propertiesJson = propertiesJson;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setSpotLayout(int spotLayout) {
		this.spotLayout = spotLayout;
	}

	public void setTaggedProducts(List taggedProducts) {
		this.taggedProducts = taggedProducts;
	}

	/**
	 * Routes to a detail screen: the chucheng layout always opens by id. Any other layout depends
	 * on the running app: the lanzhuanggui family opens the lazy boss screen with the object, or
	 * shows a message when the merchant has no categories. The chuchengzhuangyuan family and the
	 * city app open the chucheng screen with the object, and every other app opens it by id.
	 */
	public void showBoothDetailsBySpotlayout(Context context) {
		switch (getSpotLayout()) {
		case spotLayout_chucheng:
			showChuchengBoothDetails(context, id);
			break;
		default:
			if (CurrentApp.currentAppIsLanzhuanggui()
					|| CurrentApp.currentAppIsLanzhuanggui_booth()) {
				if(getCategories().size()==0){
					AyDialog.showSimpleMsgOnlyOk(context, "商家未上传商品!");
				}else
					showBoothDetails(context, this);
			} else if (CurrentApp.currentAppIsChuchengzhuangyuan()
					|| CurrentApp.currentAppIsChuchengzhuangyuan_booth()
					|| CurrentApp.currentAppIsLoveTheCity())
				showChuchengBoothDetails(context, this);
			else
				showChuchengBoothDetails(context, this.getId());
			break;
		}
	}
}
