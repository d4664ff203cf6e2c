/*
 * Works out which branded app build is running by comparing SpotLiveEngine.SecretKey with a fixed
 * key constant for each app, which gives one static boolean check per app. Most checks match a
 * single key; a few accept either of two, and some keys are written inline rather than as fields.
 * Composite checks such as currentAppIsQrcode and productDetailsWidthPoint combine the single-key
 * ones. A handful compare two fixed package-name literals and so return a constant. Nothing is
 * cached: every call reads SecretKey again, so each result follows whatever value the field holds
 * at that moment.
 */
package com.dalrator.sdk.engine;

import com.dalrator.sdk.tools.AyLog;

/**
 * Every key-based check calls equals on SpotLiveEngine.SecretKey, so that field must be set before
 * any of them runs. All the key constants are different strings, so at most one single-key check
 * can be true at a time.
 */
public class CurrentApp {

	/**
	 * True for either the main key or the booth key, so a booth build also counts as this app.
	 * Other apps with booth variants, such as LoveTheCity, Lanzhuanggui and Travel, give the booth
	 * key its own method instead.
	 */
	public static boolean currentAppIsShunfengche() {
		// The constants compared here are declared further down; a method body may use static
		// fields declared later in the class.
		return SpotLiveEngine.SecretKey.equals(appsecretkeyShunfengche)
				|| SpotLiveEngine.SecretKey.equals(appSecrectKeyShunfengcheForBooth);
	}

	private static final String appsecretkeyZhihedianlan = "YOUR_ZHIHEDIANLAN_SECRET_KEY";
	public static boolean currentAppIsZhihedianlan() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyZhihedianlan);
	}

	private static final String appsecretkeyShunfengche = "YOUR_SHUNFENGCHE_SECRET_KEY";
	private static final String appSecrectKeyShunfengcheForBooth = "YOUR_SHUNFENGCHE_BOOTH_SECRET_KEY";

    private static final String appsecretkeyDeyiruye = "YOUR_DEYIRUYE_SECRET_KEY";

	public static boolean currentAppIsDeyiruye() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyDeyiruye);
	}

	private static final String appsecretkeyWuliushijie = "YOUR_WULIUSHIJIE_SECRET_KEY";
	public static boolean currentAppIsWuliushijie() {
		// The second accepted key is an inline literal rather than a field, so changing this app's
		// keys means editing both the field above and this line.
		return SpotLiveEngine.SecretKey.equals(appsecretkeyWuliushijie)||SpotLiveEngine.SecretKey.equals("YOUR_WULIUSHIJIE_SECOND_SECRET_KEY");
	}
	
	private static final String appsecretkeForShangchengshenghuo = "YOUR_SHANGCHENGSHENGHUO_SECRET_KEY";

	public static boolean currentAppIsShangchengshenghuo() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForShangchengshenghuo);
	}
	
	
	private static final String appsecretkeForPizzas = "YOUR_PIZZAS_SECRET_KEY";
	public static boolean currentAppIsPizzas() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForPizzas);
	}
	
	private static final String appsecretkeForLvchenghui = "YOUR_LVCHENGHUI_SECRET_KEY";
	public static boolean currentAppIsLvchenghui() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForLvchenghui);
	}
	
	private static final String appsecretkeForLoveTheCity = "YOUR_LOVETHECITY_SECRET_KEY";
	public static boolean currentAppIsLoveTheCity() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForLoveTheCity);
	}

	private static final String appsecretkeForLoveTheCity_Booth = "YOUR_LOVETHECITY_BOOTH_SECRET_KEY";
	/**
	 * The booth key matches only here, so for a booth build currentAppIsLoveTheCity is false, and
	 * the negated LoveTheCity check in currentAppUseNewProduct's condition passes.
	 */
	public static boolean currentAppIsLoveTheCity_Booth() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForLoveTheCity_Booth);
	}
	

	private static final String appsecretkeForYinshuangjie = "YOUR_YINSHUANGJIE_SECRET_KEY";
    public static boolean currentAppIsYinshuangjie() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeForYinshuangjie);
	}
    public static boolean currentAppIsQrcode() {
		// Each literal comparison sets two different fixed package names against each other, so
		// both are always false. The result therefore depends only on the Lanzhuanggui group: it
		// is true when the key is the plain, booth or logistics Lanzhuanggui key and
		// AyLog.isProduction is false. Example: the booth key with isProduction true gives false.
		return "com.dalrator.apps.aizhecheng".equals("com.dalrator.apps.scanner")||"com.dalrator.apps.aizhecheng".equals("com.dalrator.apps.test")
				|| ((currentAppIsLanzhuanggui() || currentAppIsLanzhuanggui_booth() || currentAppIsLanzhuanggui_logistics()) && !AyLog.isProduction);
	}
    public static boolean currentAppIsScanner() {
		// Compares two different literals, so this is false on every build whatever SecretKey
		// holds.
		return "com.dalrator.apps.aizhecheng".equals("com.dalrator.apps.scanner");
	}

	private static final String appsecretkeyKouqiang = "YOUR_KOUQIANG_SECRET_KEY";
	public static boolean currentAppIsKouqiang()
	{
		return SpotLiveEngine.SecretKey.equals(appsecretkeyKouqiang);
	}
	
	// 目前所有应用都返回 true
	public static boolean currentAppUseNewProduct() {
		if (!currentAppIsYangche() && !currentAppIsMeimei()
				&& !currentAppIsShigewanlixing()
				&& !currentAppIsLanzhuanggui()
				&& !currentAppIsLanzhuanggui_booth()
				&& !currentAppIsShangchengshenghuo()
				&& !currentAppIsChuchengzhuangyuan()
				&& !currentAppIsChuchengzhuangyuan_booth()
				&& !currentAppIsYuemei() && !currentAppIsDianmei()
				&& !currentAppIsZhongtuan()
				&& !currentAppIsLoveTheCity() && !currentAppIsQuanminmianfei() && currentAppIsChihuoInChina()) {
		}
		// This value is returned whatever the condition above yields. Each check in that condition
		// still runs and reads SecretKey, so the non-null precondition applies here too.
		return true;
	}
	
	public static boolean productDetailsWidthPoint() {
		// True only for the Yixinbaobei or Quanminmianfei key.
		return currentAppIsYixinbaobei() || currentAppIsQuanminmianfei();
	}
	
	private static final String appsecretkeyZhongtuan = "YOUR_ZHONGTUAN_SECRET_KEY";
	public static boolean currentAppIsZhongtuan() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyZhongtuan);
	}
	
	/**
	 * Lanzhuanggui has three keys, each with its own check below. currentAppIsQrcode joins all
	 * three, whereas currentAppUseNewProduct's condition names only the plain and booth ones.
	 */
	private static final String appsecretkeyLanzhuanggui_logistics = "YOUR_LANZHUANGGUI_LOGISTICS_SECRET_KEY";
    private static final String appsecretkeyLanzhuanggui = "YOUR_LANZHUANGGUI_SECRET_KEY";
	private static final String appsecretkeyLanzhuanggui_booth = "YOUR_LANZHUANGGUI_BOOTH_SECRET_KEY";
	/**
	 * Chuchengzhuangyuan's booth key is likewise split from the main key, unlike Shunfengche's.
	 */
	private static final String appsecretkeyChuchengzhuangyuan = "YOUR_CHUCHENGZHUANGYUAN_SECRET_KEY";
	private static final String appsecretkeyChuchengzhuangyuan_booth = "YOUR_CHUCHENGZHUANGYUAN_BOOTH_SECRET_KEY";
    public static boolean currentAppIsLanzhuanggui() {
        return SpotLiveEngine.SecretKey.equals(appsecretkeyLanzhuanggui);
	}
	public static boolean currentAppIsLanzhuanggui_logistics() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyLanzhuanggui_logistics);
	}
	public static boolean currentAppIsLanzhuanggui_booth() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyLanzhuanggui_booth);
	}
	public static boolean currentAppIsChuchengzhuangyuan() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyChuchengzhuangyuan);
	}
	public static boolean currentAppIsChuchengzhuangyuan_booth() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyChuchengzhuangyuan_booth);
	}


	private static final String appsecretkeyShigewanlixing = "YOUR_SHIGEWANLIXING_SECRET_KEY";
	public static boolean currentAppIsShigewanlixing() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyShigewanlixing);
	}

	private static final String appsecretkeyMeimei = "YOUR_MEIMEI_SECRET_KEY";
	public static boolean currentAppIsMeimei() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyMeimei);
	}
	private static final String appsecretkeyDianmei = "YOUR_DIANMEI_SECRET_KEY";

    private static final String appsecretkeyYuemei = "YOUR_YUEMEI_SECRET_KEY";
	public static boolean currentAppIsYuemei() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyYuemei) ;
	}
	
	public static boolean currentAppIsDianmei() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyDianmei);
	}
	private static final String appsecretkeyYangche = "YOUR_YANGCHE_SECRET_KEY";
	public static boolean currentAppIsYangche() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyYangche);
	}

	private static final String appsecretkeyMiaomu = "YOUR_MIAOMU_SECRET_KEY";
	public static boolean currentAppIsMiaomu() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyMiaomu);
	}
	
	private static final String appsecretkeyMiaocai = "YOUR_MIAOCAI_SECRET_KEY";
	public static boolean currentAppIsMiaocai() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyMiaocai);
	}
	
	private static final String appsecretkeyXinlongjiashengxian = "YOUR_XINLONGJIASHENGXIAN_SECRET_KEY";
	public static boolean currentAppIsXinlongjiashengxian() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyXinlongjiashengxian);
	}
	
	
	private static final String appsecretkeyKongshenghuo = "YOUR_KONGSHENGHUO_SECRET_KEY";
	public static boolean currentAppIsKongshenghuo() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyKongshenghuo);
	}
	
	private static final String appsecretkeyChikuang = "YOUR_CHIKUANG_SECRET_KEY";
	public static boolean currentAppIsChikuang() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyChikuang);
	}
	
	private static final String appsecretkeyAizaizhe = "YOUR_AIZAIZHE_SECRET_KEY";
	public static boolean currentAppIsAizaizhe() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyAizaizhe);
	}
	
	private static final String appsecretkeyFanxishengxian = "YOUR_FANXISHENGXIAN_SECRET_KEY";
	public static boolean currentAppIsFanxishengxian() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyFanxishengxian);
	}
	
	private static final String appsecretkeyFanqieyigou = "YOUR_FANQIEYIGOU_SECRET_KEY";
	public static boolean currentAppIsFanqieyigou() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyFanqieyigou);
	}
	
	private static final String appsecretkeyYixinbaobei = "YOUR_YIXINBAOBEI_SECRET_KEY";
	public static boolean currentAppIsYixinbaobei() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyYixinbaobei);
	}
	
	private static final String appsecretkeyBihuashijie = "YOUR_BIHUASHIJIE_SECRET_KEY";
	public static boolean currentAppIsBihuashijie() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyBihuashijie);
	}
	
	private static final String appsecretkeyXiongdiGuoye = "YOUR_XIONGDIGUOYE_SECRET_KEY";
	public static boolean currentAppIsXiongdiGuoye() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyXiongdiGuoye);
	}

	
	private static final String appsecretkeyWenshiguoye = "YOUR_WENSHIGUOYE_SECRET_KEY";
	public static boolean currentAppIsWenshiguoye() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyWenshiguoye);
	}

	private static final String appsecretkeyHunqingji = "YOUR_HUNQINGJI_SECRET_KEY";
	public static boolean currentAppIsHunqingji() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyHunqingji);
	}
	
	private static final String appsecretkeyQipei = "YOUR_QIPEI_SECRET_KEY";
	public static boolean currentAppIsQipei() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyQipei);
	}

	private static final String appsecretkeyMingde = "YOUR_MINGDE_SECRET_KEY";
	public static boolean currentAppIsMingde() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyMingde);
	}
	
	public static boolean currentAppIsGuojiaxincailiao() {
		// Two different fixed strings are compared, so this always returns false.
		return "com.dalrator.apps.aizhecheng".equals("com.dalrator.apps.guojiaxincailiao");
	}
	
	
	private static final String appsecretkeyZhongdamen = "YOUR_ZHONGDAMEN_SECRET_KEY";
	public static boolean currentAppIsZhongdamen() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyZhongdamen);
	}
	
	private static final String appsecretkeyToubiaobao = "YOUR_TOUBIAOBAO_SECRET_KEY";
	public static boolean currentAppIsToubiaobao() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyToubiaobao);
	}

	private static final String appsecretkeySanjinxing = "YOUR_SANJINXING_SECRET_KEY";
	public static boolean currentAppIsSanjinxing() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeySanjinxing);
	}
	private static final String appsecretkeySanjinxing_Driver = "YOUR_SANJINXING_DRIVER_SECRET_KEY";
	/**
	 * The driver build has its own key and check, and that key does not make
	 * currentAppIsSanjinxing true.
	 */
	public static boolean currentAppIsSanjinxing_Driver() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeySanjinxing_Driver);
	}

	private static final String appsecretkeyYuanfang = "YOUR_YUANFANG_SECRET_KEY";
	public static boolean currentAppIsYuanfang() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyYuanfang);
	}
	public static boolean currentAppIsyourongbao(){
		// The only accepted key is inline here; there is no named field as with most other apps.
		return SpotLiveEngine.SecretKey.equals("YOUR_YOURONGBAO_SECRET_KEY");
	}
    public static boolean currentAppIsTest() {
		// Always false, as the literals differ. currentAppIsQrcode repeats this same comparison
		// inline instead of calling this method.
		return "com.dalrator.apps.aizhecheng".equals("com.dalrator.apps.test");
	}
	
	private static final String appsecretkeyXiaoxiongyang = "YOUR_XIAOXIONGYANG_SECRET_KEY";
	public static boolean currentAppIsXiaoxiongyang() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyXiaoxiongyang);
	}

    private static final String appsecretkeySAPE = "YOUR_SAPE_SECRET_KEY";
    public static boolean currentAppIsSAPE() {
        return SpotLiveEngine.SecretKey.equals(appsecretkeySAPE);
    }
	
	private static final String appsecretkeyKuaigou = "YOUR_KUAIGOU_SECRET_KEY";
	public static boolean currentAppIsKuaigou() {
		return SpotLiveEngine.SecretKey.equals(appsecretkeyKuaigou);
	}

    private static final String appSecrectKeyQuanminmianfei = "YOUR_QUANMINMIANFEI_SECRET_KEY";
    public static boolean currentAppIsQuanminmianfei()
    {
        return SpotLiveEngine.SecretKey.equals(appSecrectKeyQuanminmianfei);
    }

    private static final String appSecrectKeySuperMarket = "YOUR_SUPERMARKET_SECRET_KEY";
    public static boolean currentAppIsSuperMarket() { return SpotLiveEngine.SecretKey.equals(appSecrectKeySuperMarket); }
    
    private static final String appSecrectKeyTravel = "YOUR_TRAVEL_SECRET_KEY";
    private static final String appSecrectKeyTravelBooth = "YOUR_TRAVEL_BOOTH_SECRET_KEY";
    public static boolean currentAppIsTravel()
    {
        return SpotLiveEngine.SecretKey.equals(appSecrectKeyTravel);
    }
    public static boolean currentAppIsTravel_Booth(){
        // A booth build gets true only here; currentAppIsTravel is false for it because the two
        // keys are compared separately.
        return SpotLiveEngine.SecretKey.equals(appSecrectKeyTravelBooth);
    }

    private static final String appSecrectKeyHigpa = "YOUR_HIGPA_SECRET_KEY";
    public static boolean currentAppIsHigpa() {
        return SpotLiveEngine.SecretKey.equals(appSecrectKeyHigpa);
    }

    private static final String appSecrectKeyChihuoInChina = "YOUR_CHIHUOINCHINA_SECRET_KEY";
    public static boolean currentAppIsChihuoInChina(){
        // Within this class it is read only in currentAppUseNewProduct's condition, where, unlike
        // the checks around it, it appears without negation.
        return SpotLiveEngine.SecretKey.equals(appSecrectKeyChihuoInChina);
    }
}
