/*
 * Turns JSON strings into plain lists: getProductKeysOfChucheng reads a JSON array of strings, and
 * getMMKinds builds MM_Kind entries that each hold MM_Tree names. Both return a new list on every
 * call and, instead of throwing, keep whatever was parsed before an error.
 */
package com.dalrator.sdk.ui.module.miaomu;

import com.dalrator.sdk.engine.MousekeTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MM_Kind {

	public String kindName;
	/**
	 * MM_Tree items, one per name in this kind's detailData array.
	 */
	public List trees;

	public static List mmkinds;
	public static List ChuchengClassifyData;
	public static List LZRegionData;
	public static List LZClassifyData;
	public static List danweiList;
	public static List TwoLevelDistrictData;

	public MM_Kind() {
	}

	public static List getProductKeysOfChucheng(String preProductKeys) {
		List productKeys = new ArrayList();
		// Input that MousekeTools does not accept as a JSON array gives an empty list; an
		// exception later keeps the keys read before it.
		if (!MousekeTools.isJsonArrayString(preProductKeys)) {
			return productKeys;
		}
		try {
			JSONArray jsonArray = new JSONArray(preProductKeys);
			for (int i = 0, len = jsonArray.length(); i < len; i++) {
				String key = jsonArray.getString(i);
				productKeys.add(key);
			}
		} catch (Exception e) {
		}

		return productKeys;
	}

	public static List getMMKinds(String result) {
		List list = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(result);
			List stringlist = new ArrayList();
			// Kind names and their order come only from hostKeys; without it the result is empty
			// whatever detailData holds.
			if (jsonObject.has("hostKeys")) {
				JSONArray strings = jsonObject.getJSONArray("hostKeys");
				for (int i = 0, len = strings.length(); i < len; i++) {
					String key = strings.getString(i);
					stringlist.add(key);
				}
			}

			if (jsonObject.has("detailData")) {
				JSONObject jsonDetail = jsonObject.getJSONObject("detailData");
				for (int i = 0, len = stringlist.size(); i < len; i++) {
					MM_Kind kind = new MM_Kind();
					kind.kindName = (String) stringlist.get(i);
					// A name missing from detailData throws JSONException, which ends the loop and
					// keeps the kinds already built. Example: hostKeys ["A","B"] with A: ["x","y"]
					// and B: ["z"] gives kind A with trees x and y, then kind B with tree z.
					JSONArray jsonArray = jsonDetail.getJSONArray(kind.kindName);
					List trees = new ArrayList();
					for (int j = 0, size = jsonArray.length(); j < size; j++) {
						MM_Tree tree = new MM_Tree();
						tree.name = jsonArray.getString(j);
						trees.add(tree);
					}
					kind.trees = trees;
					list.add(kind);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
