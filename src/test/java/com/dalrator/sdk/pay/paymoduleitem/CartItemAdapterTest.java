/*
 * Robolectric tests of the shopping cart screen. Before each test, three products from two booths
 * are added to a new ShoppingPeople and the cart is opened. The tests tick goods and change counts
 * through the row views, then check each booth row's total, tax and postage texts, the checkout
 * guard and the checkout screen. A further test checks that ticked goods and counts survive a new
 * ShoppingPeople and restart. The helpers find views by resource name inside a booth row of the
 * outer list and inside that row's inner booth_products list.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.CheckoutModule;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// a screen tall enough for both booths' rows
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner.class)
public class CartItemAdapterTest {
	SpotliveTabBarRootActivity activity;
	ListView cart;

	@Before
	public void fillCartAndOpenIt() throws Exception {
		// Turns the double-click guard off so that back-to-back performClick calls all count.
		AvoidDoubleClick.interval = 0;
		SpotLiveEngine.context = RuntimeEnvironment.getApplication();
		ShoppingPeople.shoppingPeople = new ShoppingPeople();
		// two tyres of booth 1 (tax rate 10%, postage 5), a flower of booth 6 (no tax, no postage)
		add("{'id':'p1','name':'米其林轮胎','sellPrice':520,'tax':0.1,'postage':5,'cloudBoothId':1,'boothName':'绿源',"
				+ "'inventory':{'defaultInventory':{'quantity':10}}}");
		add("{'id':'p2','name':'普利司通轮胎','sellPrice':410,'tax':0.1,'postage':5,'cloudBoothId':1,'boothName':'绿源',"
				+ "'inventory':{'defaultInventory':{'quantity':4}}}");
		add("{'id':'p3','name':'月季花苗','sellPrice':15,'cloudBoothId':6,'boothName':'临汾',"
				+ "'inventory':{'defaultInventory':{'quantity':2}},'attributes':{'颜色':'红'}}");
		open();
	}

	@After
	public void noPayment() {
		// Clears the static pending payment, so a test that sets it cannot block checkout in later
		// tests.
		PayModuleItem.miniPay = null;
	}

	@Test
	public void cartShowsARowPerBoothAndTotalsTaxAndPostageOfTheTickedGoods() throws Exception {
		// One outer row per booth, in adding order. Nothing is ticked yet, so totals are 0 and tax
		// and postage are hidden.
		assertEquals(2, cart.getChildCount());
		assertEquals("绿源", text(0, "booth_name"));
		assertEquals("临汾", text(1, "booth_name"));
		assertEquals("颜色:红 ", ((TextView) goods(1, 0).findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_attr"))).getText());
		assertEquals("¥0.0", text(0, "total"));
		assertEquals(View.GONE, view(0, "tax").getVisibility());
		assertEquals(View.GONE, view(0, "post").getVisibility());

		// Clicking a goods row ticks it. The booth's postage shows once anything is ticked, yet
		// the total holds only the price plus any tax due.
		goods(0, 1).performClick();
		// a tax of 41 is within the exempt 50
		assertEquals("¥410.0", text(0, "total"));
		assertEquals("(免税¥41.0)", text(0, "tax"));
		assertEquals("邮费: ¥5.0", text(0, "post"));

		plus(0, 1).performClick();
		// 82 of tax is due, and included in the total
		assertEquals("¥820.0", ((TextView) goods(0, 1).findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_price"))).getText());
		// 820 + 82; postage is not added to the cart total.
		assertEquals("¥902.0", text(0, "total"));
		assertEquals("(含税¥82.0)", text(0, "tax"));

		((CheckBox) goods(1, 0).findViewById(ResourceIds.byName("R.id.shoppingcart_item_checkBox"))).performClick();
		// The flower's booth has no tax and no postage, so tax stays hidden and postage reads
		// free.
		assertEquals("¥15.0", text(1, "total"));
		assertEquals(View.GONE, view(1, "tax").getVisibility());
		assertEquals("包邮", text(1, "post"));
		// the count stays within 1 and the inventory (2)
		plus(1, 0).performClick();
		plus(1, 0).performClick();
		assertEquals("¥30.0", text(1, "total"));
		// Two minuses from 2 stop at 1, bringing the total back to 15.
		minus(1, 0).performClick();
		minus(1, 0).performClick();
		assertEquals("¥15.0", text(1, "total"));
		// Unticking empties the booth total and hides its postage again.
		goods(1, 0).performClick();
		assertEquals("¥0.0", text(1, "total"));
		assertEquals(View.GONE, view(1, "post").getVisibility());
	}

	@Test
	public void checkoutNeedsTickedGoodsAndOpensTheirCheckout() throws Exception {
		// With nothing ticked, checkout shows the prompt dialog and pushes no module.
		view(0, "paysoon").performClick();
		assertEquals("请选择要结算的商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, activity.getModuleCount());

		goods(0, 0).performClick();
		// A non-null miniPay blocks checkout, so the module count stays 1.
		PayModuleItem.miniPay = new PayModuleItem();
		view(0, "paysoon").performClick();
		assertEquals(1, activity.getModuleCount());

		PayModuleItem.miniPay = null;
		// With miniPay cleared again, checkout opens CheckoutModule for the ticked tyre.
		view(0, "paysoon").performClick();
		assertTrue(TestSupport.top(activity) instanceof CheckoutModule);
		// 520 with its 52 of tax due, and 5 of postage
		assertTrue(texts(TestSupport.top(activity)).contains("应付: ¥577.0"));
	}

	@Test
	public void cartSurvivesARestartAndItsImageOpensTheProduct() throws Exception {
		goods(0, 1).performClick();
		plus(0, 1).performClick();
		// A new ShoppingPeople and a fresh start rebuild the cart; the tick and the count of 2
		// must come back, giving 902 again.
		ShoppingPeople.shoppingPeople = new ShoppingPeople();
		open();
		assertEquals(2, cart.getChildCount());
		assertTrue(((CheckBox) goods(0, 1).findViewById(ResourceIds.byName("R.id.shoppingcart_item_checkBox"))).isChecked());
		assertEquals("¥902.0", text(0, "total"));

		// Clicking the goods image opens that product's details, titled with its name.
		goods(0, 1).findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_img")).performClick();
		assertTrue(TestSupport.top(activity) instanceof MerchantsGoodsDetailsModule);
		assertEquals("普利司通轮胎", TestSupport.top(activity).getTitle());
	}

	/**
	 * org.json accepts the single-quoted JSON; the parsed product is added to the current cart.
	 */
	void add(String json) throws Exception {
		ShoppingPeople.shoppingPeople.addProduct(MerchantsProduct.getMerchantsProduct(new JSONObject(json)));
	}

	void open() {
		// Starts a new activity on each call, then takes the cart list as module_content's first
		// child.
		activity = TestSupport.start("module", "10032");
		cart = (ListView) ((ViewGroup) TestSupport.top(activity).findViewById(ResourceIds.byName("R.id.module_content"))).getChildAt(0);
	}

	/**
	 * Booth row views share the cart_spit_item_ prefix, so id is only the suffix, such as total or
	 * tax.
	 */
	View view(int row, String id) {
		return cart.getChildAt(row).findViewById(ResourceIds.byName("R.id.cart_spit_item_" + id));
	}

	String text(int row, String id) {
		return ((TextView) view(row, id)).getText().toString();
	}

	/**
	 * Goods are children of the booth's inner booth_products list, in the order they were added to
	 * that booth.
	 */
	View goods(int row, int goods) {
		return ((ListView) view(row, "booth_products")).getChildAt(goods);
	}

	/**
	 * In the count control, child 2 is the plus button and child 0 the minus button.
	 */
	View plus(int row, int goods) {
		ViewGroup cnb = (ViewGroup) goods(row, goods).findViewById(ResourceIds.byName("R.id.shoppingcart_item_control_num"));
		return cnb.getChildAt(2);
	}

	View minus(int row, int goods) {
		ViewGroup cnb = (ViewGroup) goods(row, goods).findViewById(ResourceIds.byName("R.id.shoppingcart_item_control_num"));
		return cnb.getChildAt(0);
	}

	/**
	 * Joins every TextView's text in the tree, one per line, depth first; the checkout test
	 * searches it for the payable line.
	 */
	static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		String texts = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts += texts(((ViewGroup) view).getChildAt(i));
		return texts;
	}
}
