/*
 * Tests the product manager screen. It loads all products from
 * `DalratorConfSetting.CR_get_All_product`, stores the answer under the preference key
 * "miaomu_product_info_all", and on a later start shows the stored list before the fresh answer
 * replaces it. A tap opens an edit or details screen chosen by `SpotLiveEngine.SecretKey`. The
 * `@After` method restores the URL and the double-click interval, since both are static and would
 * carry into later tests.
 */
package com.dalrator.sdk.ui.module.miaomu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.PreferenceUtil;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.chucheng.ChuchengReleaseProductModule;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMProductManagerModuleTest {
	static final String MODULE = "com.dalrator.sdk.ui.module.miaomu.MMProductManagerModule";
	/**
	 * The URL is kept at class load so a test that points it elsewhere can put it back.
	 */
	static final String ALL = DalratorConfSetting.CR_get_All_product;

	@After
	public void reset() {
		DalratorConfSetting.CR_get_All_product = ALL;
		AvoidDoubleClick.interval = 500;
	}

	static MMProductManagerModule startLoaded(SpotliveTabBarRootActivity activity) throws Exception {
		final MMProductManagerModule module = (MMProductManagerModule) TestSupport.top(activity);
		// The full answer has 8 products, so reaching that count means the fetch has been applied.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return module.explorerGoodsAdapter.getCount() == 8;
			}
		});
		return module;
	}

	static String name(MMProductManagerModule module, int position) {
		return ((MerchantsProduct) module.explorerGoodsAdapter.getItem(position)).getName();
	}

	@Test
	public void showsTheServersListAndCachesItThenTheCachedListAtOnce() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", MODULE);
		MMProductManagerModule module = startLoaded(activity);
		assertEquals("商品管理", module.getTitle());
		assertEquals("米其林轮胎 205/55R16", name(module, 0));
		assertEquals(View.GONE, module.findViewById(ResourceIds.byName("R.id.nodata_txt")).getVisibility());
		assertTrue(PreferenceUtil.getString("miaomu_product_info_all", "").contains("月季花苗"));

		// The stored array has one entry whose "object" holds a product as JSON text, plus one
		// empty entry. The count of 1 shows the empty entry is skipped.
		PreferenceUtil.commitString("miaomu_product_info_all", "[{\"object\":\"{\\\"id\\\":\\\"c1\\\",\\\"name\\\":\\\"缓存苗\\\"}\"},{}]");
		final MMProductManagerModule second = new MMProductManagerModule(activity);
		// `setAndStart` is called on a module outside the activity's stack, so the stored list can
		// be read before any answer is handled.
		second.setAndStart(null);
		// no answer can arrive before the looper runs
		assertEquals(1, second.explorerGoodsAdapter.getCount());
		assertEquals("缓存苗", name(second, 0));
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return second.explorerGoodsAdapter.getCount() == 8;
			}
		});
		// The fresh answer overwrites the stored list.
		assertTrue(PreferenceUtil.getString("miaomu_product_info_all", "").contains("米其林"));
	}

	@Test
	public void aFailedFetchWithoutCacheShowsNoData() throws Exception {
		// The fetch is pointed at a path that returns no products.
		DalratorConfSetting.CR_get_All_product = DalratorConfSetting.SERVER + "/products/none";
		int before = TestSupport.count("/products/none");
		SpotliveTabBarRootActivity activity = TestSupport.start("module", MODULE);
		TestSupport.waitForRequests("/products/none", before + 1);
		MMProductManagerModule module = (MMProductManagerModule) TestSupport.top(activity);
		assertEquals(0, module.explorerGoodsAdapter.getCount());
		assertEquals(View.VISIBLE, module.findViewById(ResourceIds.byName("R.id.nodata_txt")).getVisibility());
		// With no successful answer, nothing is written to the preference.
		assertEquals("", PreferenceUtil.getString("miaomu_product_info_all", ""));
	}

	@Test
	public void aTapOpensTheEditScreenOfTheAppOrTheDetails() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", MODULE);
		MMProductManagerModule module = startLoaded(activity);
		// The interval is cleared after loading so the three taps below are not dropped as double
		// clicks.
		AvoidDoubleClick.interval = 0;

		// Under the default key the tap opens `MMReleaseGoodsModule`, with the tapped product as
		// `currentEditProduct` and its name as the title.
		module.pullableListView.performItemClick(null, 0, 0);
		assertTrue(TestSupport.top(activity) instanceof MMReleaseGoodsModule);
		assertSame(module.showProducts.get(0), MMReleaseGoodsModule.currentEditProduct);
		assertEquals(name(module, 0), TestSupport.top(activity).getTitle());
		// Going back pops the edit screen so the next tap starts from the manager again.
		activity.onBackPressed();

		// Under this key the same tap opens `ChuchengReleaseProductModule` with the product in
		// `editProduct`.
		SpotLiveEngine.SecretKey = "YOUR_CHUCHENGZHUANGYUAN_BOOTH_SECRET_KEY";
		module.pullableListView.performItemClick(null, 1, 1);
		assertTrue(TestSupport.top(activity) instanceof ChuchengReleaseProductModule);
		assertSame(module.showProducts.get(1), ChuchengReleaseProductModule.editProduct);
		activity.onBackPressed();

		// Under this key a tap opens `MerchantsGoodsDetailsModule` for the third product.
		SpotLiveEngine.SecretKey = "YOUR_TRAVEL_SECRET_KEY";
		module.pullableListView.performItemClick(null, 2, 2);
		assertTrue(TestSupport.top(activity) instanceof MerchantsGoodsDetailsModule);
		assertSame(module.showProducts.get(2), MerchantsGoodsDetailsModule.currentProduct);
		assertEquals("固特异轮胎 215/60R17", TestSupport.top(activity).getTitle());
	}
}
