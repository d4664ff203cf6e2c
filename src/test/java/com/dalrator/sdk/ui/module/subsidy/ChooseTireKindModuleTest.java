/*
 * Robolectric tests for ChooseTireKindModule. Each test starts the module through TestSupport and
 * waits with loaded until its goods list shows the expected number of rows. Then it taps rows, or
 * reads which products were listed.
 */
package com.dalrator.sdk.ui.module.subsidy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTireKindModuleTest {
	static final String MODULE = "com.dalrator.sdk.ui.module.subsidy.ChooseTireKindModule";

	@After
	public void reset() {
		// Tests set interval to 0, so each test ends by restoring 500.
		AvoidDoubleClick.interval = 500;
	}

	/**
	 * Blocks until the top module's list has exactly n rows, so assertions run only after products
	 * load.
	 */
	static ChooseTireKindModule loaded(SpotliveTabBarRootActivity activity, final int n) throws Exception {
		final ChooseTireKindModule module = (ChooseTireKindModule) TestSupport.top(activity);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return module.goodsListView.getCount() == n;
			}
		});
		return module;
	}

	@Test
	public void aTapOpensTheTappedProductsDetailsAndAHeaderTapNothing() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", MODULE);
		ChooseTireKindModule module = loaded(activity, 3);
		AvoidDoubleClick.interval = 0;
		module.goodsListView.performItemClick(null, 1, 1);
		assertTrue(TestSupport.top(activity) instanceof MerchantsGoodsDetailsModule);
		assertSame(module.allProducts.get(1), MerchantsGoodsDetailsModule.currentProduct);
		assertEquals("普利司通轮胎 195/65R15", TestSupport.top(activity).getTitle());
		// Returns to the list, so the header tap below starts from one module.
		activity.onBackPressed();

		module.goodsListView.addHeaderView(new TextView(activity));
		// Position 0 is now the header, so the tap must open nothing and leave one module.
		module.goodsListView.performItemClick(null, 0, 0);
		assertEquals(1, activity.getModuleCount());
		// With the header in front, position 1 maps to allProducts.get(0).
		module.goodsListView.performItemClick(null, 1, 1);
		assertSame(module.allProducts.get(0), MerchantsGoodsDetailsModule.currentProduct);
	}

	@Test
	public void theItemsTypeChoosesTheProducts() throws Exception {
		// The option7 argument changes the products listed, leaving exactly one.
		ChooseTireKindModule module = loaded(TestSupport.start("module", MODULE, "option7", "flower"), 1);
		assertEquals("月季花苗", ((MerchantsProduct) module.allProducts.get(0)).getName());
	}
}
