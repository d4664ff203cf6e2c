package com.dalrator.sdk.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.helpers.UserInfo;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engine's helpers: opening screens, numbers, texts and image URLs.
 */
public class MousekeTools {

	/** Opens the screen of type over the current one. */
	public static void displayNextUi(Item item, Long id, int type, String title, Long templateId,
			UserInfo userInfo, Context context) {
		((SpotliveTabBarRootActivity) context).displayModule(type, item, id, title, null);
	}

	/** Opens the screen of type over the current one, handing it param. */
	public static void displayNextUi(Context context, Item item, Long id, int type, String title,
			Long templateId, JSONObject param) {
		((SpotliveTabBarRootActivity) context).displayModule(type, item, id, title, param);
	}

	/** A dialog with the message and a button that opens the link on screen 10011. */
	public static void showLinkDialog(Context context, String message, String url) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("打开链接", new MousekeToolsLinkListener(url, context)).show();
	}

	/** The amount rounded to cents. */
	public static double checkDouble(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** The number in the text, 0 when there is none. */
	public static double atod(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getTextFromResId(Context context, String name) {
		return context.getString(ResourceIds.byName("R.string." + name));
	}

	public static PostImageState getImagePis(String id, String index, int size, String type, String page) {
		PostImageState pis = new PostImageState();
		pis.id = id;
		pis.index = index;
		pis.size = size;
		pis.type = type;
		pis.page = page;
		return pis;
	}

	/** The URL at which the server serves the picture; ts tells its versions apart. */
	public static String makeMerchantsImageUrl(String ts, PostImageState pis) {
		return DalratorConfSetting.CR_image + "/" + pis.id + "/" + pis.type + "/" + pis.size + ".png?ts=" + ts;
	}

	public static boolean isJsonString(String data) {
		try {
			new JSONObject(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isJsonArrayString(String data) {
		try {
			new JSONArray(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The digits of the text, in order. */
	public static String getNumFromString(String text) {
		return text.replaceAll("[^0-9]", "");
	}

	public static Item getItemWithTransaction(AyTransaction transaction) {
		return transaction.item;
	}

	/** The size kept between min and max; a bound of 0 is no bound. */
	public static float getRightSize(float size, float min, float max) {
		if (min > 0 && size < min)
			return min;
		if (max > 0 && size > max)
			return max;
		return size;
	}

	/** The drawable with a square size. */
	public static Drawable setDrawableSize(Context context, int res, int size) {
		Drawable drawable = context.getResources().getDrawable(res);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}

	/** A time in epoch seconds as "yyyy-MM-dd HH:mm"; other text as it is. */
	public static String getStandardDate(String seconds) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
		} catch (Exception e) {
			return seconds == null ? "" : seconds;
		}
	}
}
