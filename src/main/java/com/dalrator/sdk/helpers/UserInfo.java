package com.dalrator.sdk.helpers;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user as the server sends it: the signed-in user or a product's author.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	String name, phone, carType, imageId;
	boolean chezhu;

	/**
	 * Each field is set only when its key is present. A failure ends parsing silently.
	 */
	public static UserInfo getUserInfo(JSONObject obj) {
		UserInfo result = new UserInfo();
		try {
			if (obj.has("name"))
				result.name = obj.getString("name");
			if (obj.has("phone"))
				result.phone = obj.getString("phone");
			if (obj.has("carType"))
				result.carType = obj.getString("carType");
			if (obj.has("imageId"))
				result.imageId = obj.getString("imageId");
			if (obj.has("chezhu"))
				result.chezhu = obj.getBoolean("chezhu");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Shows the user's photo thumbnail; a null user or one without an image shows the placeholder.
	 */
	public static void showPersonImg(UserInfo user, SpotliveImageView siv) {
		if (user == null || user.imageId == null || "".equals(user.imageId)) {
			siv.setImageResource(ResourceIds.byName("R.drawable.no_image_icone"));
			return;
		}
		PostImageState pis = MousekeTools.getImagePis(user.imageId, "0",
				DalratorConfSetting.backGroundImageSize, "pimgthumb", "0_0");
		String url = MousekeTools.makeMerchantsImageUrl("0", pis);
		siv.setImageUrl("true", url, pis, null, ResourceIds.byName("R.drawable.no_image_icone"), true);
	}

	/**
	 * Never null: "" when the user has no name.
	 */
	public String getShowName() {
		return name == null ? "" : name;
	}

	public String getCarType() {
		return carType;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * True when the user is a registered car owner (chezhu) in the Sanjinxing apps.
	 */
	public boolean isChezhuInSanjinxing() {
		return chezhu;
	}
}
