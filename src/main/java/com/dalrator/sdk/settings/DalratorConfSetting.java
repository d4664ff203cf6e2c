package com.dalrator.sdk.settings;

import com.dalrator.apps.main.AppColors;

/**
 * The engine's settings. Every server URL derives from SERVER, the one address setting, which
 * defaults to this machine and may be changed with -Ddalrator.server=http://host:port.
 */
public class DalratorConfSetting {
	public static String SERVER = System.getProperty("dalrator.server", "http://127.0.0.1:18089");

	public static String CR_Error_Info = SERVER + "/errlog";
	public static String CR_current_host = SERVER + "/host";
	public static String CR_merchants = SERVER + "/merchants";
	public static String CR_get_All_product = SERVER + "/products/all";
	public static String CR_bidding_product = SERVER + "/bidding";
	public static String CR_image = SERVER + "/image";

	/** The link that screen 10011 opens. */
	public static String AnotherLink = SERVER;
	public static Long HomePageId = 0l;

	public static String AYMAGICKEYVALUE = "dalrator";
	public static String LANG_key = "Aylang";
	public static String LANG_value = "zh_CN";

	public static int window_title_txtsize = 18;
	public static int backGroundImageSize = 480;
	public static int title_height = 100;
	public static int app_title_layout_color = AppColors.titleBarColor;
}
