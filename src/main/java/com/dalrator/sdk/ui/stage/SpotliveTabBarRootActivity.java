package com.dalrator.sdk.ui.stage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.PostErrLog;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.GetCurrentHostTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one activity. It sets up the engine, then holds the screens (modules) as a stack: a
 * screen opens over the current one by its type id, and Back closes the top one.
 *
 * The launching Intent may name the first screen in the extra "module": a type id (e.g. "10032")
 * or a module's class name; "option7" gives its Item, "param" its parameter.
 */
public class SpotliveTabBarRootActivity extends FragmentActivity {
	/** The screens reached by type id. */
	static final Map<Integer, String> screens = new HashMap<Integer, String>();
	static {
		screens.put(10011, "com.dalrator.sdk.ui.module.LinkModule");
		screens.put(10032, "com.dalrator.sdk.pay.ShoppingCartModule");
		screens.put(10033, "com.dalrator.sdk.pay.CheckoutModule");
		screens.put(10066, "com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule");
		screens.put(10090, "com.dalrator.sdk.ui.module.miaomu.MMMerchantsDetailsModule");
		screens.put(10093, "com.dalrator.sdk.ui.module.miaomu.MMReleaseGoodsModule");
		screens.put(10096, "com.dalrator.sdk.ui.module.lazyboss.LazyBossKeywordsSearchModule");
		screens.put(10105, "com.dalrator.sdk.ui.module.lazyboss.LazyBossBoothDetailsModule");
		screens.put(10106, "com.dalrator.sdk.ui.module.lazyboss.ProductManagerModule");
		screens.put(10121, "com.dalrator.sdk.ui.module.sanjinxing.SanjinxingPayProductOfDriverModule");
		screens.put(10126, "com.dalrator.sdk.ui.module.qipeibaishitong.QiPeiMerchantModule");
		screens.put(10127, "com.dalrator.sdk.ui.module.chucheng.ChuchengReleaseProductModule");
		screens.put(10128, "com.dalrator.sdk.ui.module.chucheng.ChuchengBoothDetailsModule");
		screens.put(10130, "com.dalrator.sdk.ui.module.miaomu.MMMerchantModule");
	}
	/** Calls the number it is handed. */
	static final int TYPE_CALL = 10129;
	static final String FIRST_MODULE = "com.dalrator.sdk.ui.module.miaomu.MMSearchBoothModule";

	static int screenWidth;
	static SpotliveTabBarRootActivity instance;
	final List<SpotliveModule> modules = new ArrayList<SpotliveModule>();
	FrameLayout root;

	public static int getScreenWidth() {
		return screenWidth;
	}

	/** Shows tab index; the app has one tab, the first screen, so the screens over it close. */
	public static void showTabInActivity(int index) {
		while (instance.modules.size() > 1)
			instance.removeTopModule();
		instance.getTopModule().spotliveOnResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		try {
			SpotLiveEngine.SecretKey = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.dalrator.sdk.SecretKey");
		} catch (PackageManager.NameNotFoundException e) {
		}
		SpotLiveEngine.context = getApplicationContext();
		SpotLiveEngine.userInfo = DalratorLoginAdapter.getUserInfoFromLocal();
		SpotLiveEngine.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		SpotLiveEngine.deviceImei = SpotLiveEngine.androidId;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		root = new FrameLayout(this);
		setContentView(root);
		new GetCurrentHostTask(this).execute();
		PostErrLog.sendErrTask(this);

		Intent intent = getIntent();
		String first = intent.getStringExtra("module");
		if (first == null)
			first = FIRST_MODULE;
		Item item = new Item(intent.getStringExtra("option7"));
		String param = intent.getStringExtra("param");
		if (first.matches("[0-9]+"))
			displayModule(Integer.parseInt(first), item, null, "", param);
		else
			showModule(first, new AyTransaction(0, item, null, "", param));
	}

	/** Opens the screen of type over the current one. */
	public void displayModule(int type, Item item, Long id, String title, Object param) {
		if (type == TYPE_CALL) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + param)));
			return;
		}
		showModule(screens.get(type), new AyTransaction(type, item, id, title, param));
	}

	void showModule(String className, AyTransaction transaction) {
		final SpotliveModule module;
		try {
			module = (SpotliveModule) Class.forName(className).getConstructor(android.content.Context.class)
					.newInstance(this);
		} catch (Exception e) {
			throw new IllegalArgumentException("no screen " + className, e);
		}
		if (!modules.isEmpty())
			getTopModule().spotliveOnPause();
		modules.add(module);
		root.addView(module);
		module.setTitle(transaction.title);
		module.setAndStart(transaction);
		// the caller may still hand the screen something after this returns
		root.post(new Runnable() {
			public void run() {
				if (getTopModule() == module)
					module.spotliveOnResume();
			}
		});
	}

	public int getModuleCount() {
		return modules.size();
	}

	public SpotliveModule getTopModule() {
		return modules.get(modules.size() - 1);
	}

	void closeTopModule() {
		removeTopModule();
		getTopModule().spotliveOnResume();
	}

	void removeTopModule() {
		SpotliveModule module = modules.remove(modules.size() - 1);
		module.spotliveOnPause();
		module.clearChildMemery();
		root.removeView(module);
	}

	@Override
	public void onBackPressed() {
		if (modules.size() > 1)
			closeTopModule();
		else
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!modules.isEmpty())
			getTopModule().spotliveOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!modules.isEmpty())
			getTopModule().spotliveOnPause();
	}

	/** A screen's answer (extra "result") goes to the current screen. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null)
			getTopModule().sendInitImageMessage(data.getStringExtra("result"));
	}
}
