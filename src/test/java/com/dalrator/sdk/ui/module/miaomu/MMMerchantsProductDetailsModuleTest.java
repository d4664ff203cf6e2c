/*
 * Checks the product details screen, which reads its product from
 * `MMMerchantsProductDetailsModule.currentProduct` and its merchant from `currentMerchants`, both
 * static. When no merchant is preset, the module fetches one by the product's `cloudBoothId` and
 * shows the info block when it arrives. When a merchant is preset, the block is shown at once.
 * `currentMerchants` is cleared before each test because a static field outlives the test that set
 * it.
 */
package com.dalrator.sdk.ui.module.miaomu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMMerchantsProductDetailsModuleTest {
	static final String MODULE = "com.dalrator.sdk.ui.module.miaomu.MMMerchantsProductDetailsModule";

	@Before
	public void reset() {
		MMMerchantsProductDetailsModule.currentMerchants = null;
	}

	static MMMerchantsProductDetailsModule start(String product) throws Exception {
		// The product is set before the module starts, and its views are checked right after
		// start.
		MMMerchantsProductDetailsModule.currentProduct = MerchantsProduct.getMerchantsProduct(new JSONObject(product));
		return (MMMerchantsProductDetailsModule) TestSupport.top(TestSupport.start("module", MODULE));
	}

	static String text(View view) {
		return ((android.widget.TextView) view).getText().toString();
	}

	@Test
	public void showsTheProductFetchesItsMerchantAndCallsOrOpensIt() throws Exception {
		final MMMerchantsProductDetailsModule module = start("{\"name\":\"米其林轮胎\",\"description\":\"静音轮胎\","
				+ "\"pricing\":{\"defaultPrice\":{\"price\":560.0}},\"inventory\":{\"defaultInventory\":{\"quantity\":10}},"
				+ "\"cloudBoothId\":1,\"images\":[{\"id\":\"img3\",\"ts\":\"1\"}]}");
		assertEquals("米其林轮胎", module.getTitle());
		assertEquals("米其林轮胎", text(module.productName));
		// The price from `pricing.defaultPrice.price` gets a ¥ prefix, and the stock from
		// `inventory.defaultInventory.quantity` is shown as a plain number.
		assertEquals("¥560.0", text(module.productPrice));
		assertEquals("10", text(module.productNum));
		assertEquals("静音轮胎", text(module.productShortDesc));
		// The merchant for `cloudBoothId` 1 is fetched, so the info layout becomes visible only
		// after the answer.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return module.merchantsInfoLayout.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("太原绿源苗木基地", text(module.merchantsName));
		assertEquals("0351-1234567", text(module.merchantsPhone));
		assertEquals("太原市小店区坞城路1号", text(module.merchantsAddress));

		SpotliveTabBarRootActivity activity = (SpotliveTabBarRootActivity) module.getContext();
		// The call button starts `ACTION_DIAL` with a `tel:` URI of the merchant's phone, which
		// opens the dialer instead of calling.
		module.call.performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0351-1234567", dial.getDataString());

		module.gotoMerchants.performClick();
		// After `idle`, the merchant screen is on top and `AyTransaction.currentMerchants` is the
		// same object the details screen loaded.
		TestSupport.idle();
		assertTrue(TestSupport.top(activity) instanceof MMMerchantModule);
		assertSame(MMMerchantsProductDetailsModule.currentMerchants, AyTransaction.currentMerchants);
		assertEquals("太原绿源苗木基地", TestSupport.top(activity).getTitle());
	}

	@Test
	public void withoutPriceOrAddressShowsPlaceholders() throws Exception {
		Merchants merchant = new Merchants();
		merchant.setName("运城果树苗木站");
		// With a merchant preset, the info layout is visible right after start, with no wait.
		MMMerchantsProductDetailsModule.currentMerchants = merchant;
		MMMerchantsProductDetailsModule module = start("{\"name\":\"苹果苗\",\"cloudBoothId\":5}");
		// A missing price shows a fixed text and a missing stock shows "0". A missing contact,
		// phone and address each show the same placeholder.
		assertEquals("未设置", text(module.productPrice));
		assertEquals("0", text(module.productNum));
		assertEquals(View.VISIBLE, module.merchantsInfoLayout.getVisibility());
		assertEquals("运城果树苗木站", text(module.merchantsName));
		assertEquals("暂无", text(module.merchantsContact));
		assertEquals("暂无", text(module.merchantsPhone));
		assertEquals("暂无", text(module.merchantsAddress));
	}

	@Test
	public void withoutProductOrMerchantBothSectionsStayUnfilled() throws Exception {
		// With no product, the name stays empty and the merchant section stays `GONE`.
		MMMerchantsProductDetailsModule.currentProduct = null;
		MMMerchantsProductDetailsModule module = (MMMerchantsProductDetailsModule) TestSupport
				.top(TestSupport.start("module", MODULE));
		assertEquals("", text(module.productName));
		assertEquals(View.GONE, module.merchantsInfoLayout.getVisibility());
	}
}
