/*
 * Parses merchant image metadata from JSON and loads such an image into a SpotliveImageView.
 * getMerchantsImage reads one object string and getMerchantsImages reads a JSON array; both set
 * each field only when its key is present. The display path goes from the static null-checking
 * helpers to the instance pimg and pimgthumb methods, then into showImgByType, which builds an
 * image request from id and ts. A null image gets the placeholder drawable.
 */
package com.dalrator.sdk.tools.merchants;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyLog;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable value holder; fields absent from the JSON keep their defaults (null or 0).
 */
public class MerchantsImage implements Serializable {

	private static final long serialVersionUID = 1L;
	public String id;
	public int height, width;
	public String mime, ts;
	public int index;

	/**
	 * Returns an empty image when the input is not JSON according to MousekeTools. A parse error
	 * midway is logged, and the fields read so far are kept.
	 */
	public static MerchantsImage getMerchantsImage(String data) {
		MerchantsImage img = new MerchantsImage();
		if (!MousekeTools.isJsonString(data))
			return img;
		JSONObject obj;
		try {
			obj = new JSONObject(data);
			if (obj.has("id"))
				img.id = obj.getString("id");
			if (obj.has("height"))
				img.height = obj.getInt("height");
			if (obj.has("width"))
				img.width = obj.getInt("width");
			if (obj.has("mime"))
				img.mime = obj.getString("mime");
			if (obj.has("ts"))
				img.ts = obj.getString("ts");
			if (obj.has("index"))
				img.index = obj.getInt("index");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return img;
	}

	/**
	 * Null or empty input gives an empty list. A bad height or width becomes 0 for that image
	 * only, but any other JSON error ends the loop and returns the images parsed before it.
	 */
	public static List getMerchantsImages(String data) {
		List result = new ArrayList();
		if (data == null || (data != null && data.equals("")))
			return result;
		JSONObject obj;
		try {
			JSONArray jArray = new JSONArray(data);
			int length = jArray.length();
			for (int i = 0; i < length; i++) {
				MerchantsImage img = new MerchantsImage();
				obj = (JSONObject) jArray.opt(i);
				if (obj.has("id"))
					img.id = obj.getString("id");
				if (obj.has("height")) {
					int height;
					try {
						height = obj.getInt("height");
					} catch (Exception e) {
						height = 0;
					}
					img.height = height;
				}
				if (obj.has("width")) {
					int width;
					try {
						width = obj.getInt("width");
					} catch (Exception e) {
						width = 0;
					}
					img.width = width;
				}
				if (obj.has("mime"))
					img.mime = obj.getString("mime");
				if (obj.has("ts")) 
					img.ts = obj.getString("ts");
				if (obj.has("index"))
					img.index = obj.getInt("index");
				result.add(img);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AyLog.d("Merchants", "images size => " + e.getMessage());
		}
		// Logs the resulting count on every path, including after a parse error.
		AyLog.d("Merchants", "images size => " + result.size());

		return result;
	}

	/**
	 * Builds the request state from the id, the configured background size, the type string and
	 * page part "0_0". It then derives the URL from ts plus that state and hands both to the view
	 * with the no_image_icone drawable as fallback.
	 */
	private void showImgByType(SpotliveImageView imgView, String typeStr) {
		int dafultSize = DalratorConfSetting.backGroundImageSize;
		int pageSize = 0;
		PostImageState imagePis = MousekeTools.getImagePis("" + id + "",
				"0", dafultSize, typeStr, pageSize + "_0");		
		String	productImgUrl = MousekeTools.makeMerchantsImageUrl(ts, imagePis);
		imgView.setImageUrl("true", productImgUrl, imagePis, null,
				ResourceIds.byName("R.drawable.no_image_icone"), true);
	}

	/**
	 * Null-safe entry points: a missing image shows the placeholder drawable directly instead of
	 * requesting a URL.
	 */
	public static void showPimg(MerchantsImage image, SpotliveImageView imgView) {
		if (image == null)
			imgView.setImageResource(ResourceIds.byName("R.drawable.no_image_icone"));
		else image.showPimg(imgView);
	}

	public static void showPimgthumb(MerchantsImage image,
			SpotliveImageView imgView) {
		if (image == null)
			imgView.setImageResource(ResourceIds.byName("R.drawable.no_image_icone"));
		else image.showPimgthumb(imgView);
	}

	public void showPimg(SpotliveImageView imgView) {
		showImgByType(imgView, "pimg");
	}

	public void showPimgthumb(SpotliveImageView imgView) {
		showImgByType(imgView, "pimgthumb");
	}

	/**
	 * Index is not included in this text.
	 */
	@Override
	public String toString() {
		return "MerchantsImage [id=" + id + ", height=" + height + ", width="
				+ width + ", mime=" + mime + ", ts=" + ts + "]";
	}

}
