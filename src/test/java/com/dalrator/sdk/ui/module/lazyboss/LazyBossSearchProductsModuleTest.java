/*
 * Drives the product search module through `TestSupport`: it starts the module with "option7" set
 * to a type, waits for the `/merchants` request, then checks request bodies, list rows, the cart
 * badge and navigation. `pullAndWait` sends a drag to the list's parent to trigger a refresh or a
 * load-more and blocks until one more `/merchants` request is counted. `search` sets `activity`,
 * `module` and `list`, which the other helpers read, so it has to run first in every test.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.pay.ShoppingCartModule;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyBossSearchProductsModuleTest {
	SpotliveTabBarRootActivity activity;
	SpotliveModule module;
	ListView list;

	@Before
	public void emptyCart() {
		// A new `ShoppingPeople` gives each test an empty cart, so badge counts start at zero. An
		// interval of 0 lets repeated clicks through `AvoidDoubleClick`.
		ShoppingPeople.shoppingPeople = new ShoppingPeople();
		AvoidDoubleClick.interval = 0;
	}

	@Test
	public void searchFromTheStartShowsTheProductsOfTheItemsType() throws Exception {
		search("tyre");
		// The type goes into "keys" after a leading semicolon, and paging starts at 1.
		assertEquals("{\"type\":7,\"keys\":\";tyre\",\"page\":1}", TestSupport.lastRequest("/merchants").body);
		assertEquals("搜索", module.getTitle());
		assertEquals("米其林轮胎 205/55R16 普利司通轮胎 195/65R15 固特异轮胎 215/60R17 ", names());
	}

	@Test
	public void loadMoreAddsTheNextPageUntilOneIsEmptyAndRefreshStartsAgain() throws Exception {
		search("trip");
		// Page 1 of "trip" has 3 rows, and page 2 adds one more.
		assertEquals(3, list.getCount());
		pullAndWait(-300);
		assertEquals("{\"type\":7,\"keys\":\";trip\",\"page\":2}", TestSupport.lastRequest("/merchants").body);
		assertEquals(4, list.getCount());
		pullAndWait(-300);
		// an empty page 3 keeps the list, and the next load-more asks for page 3 again
		assertEquals(4, list.getCount());
		pullAndWait(-300);
		assertEquals("{\"type\":7,\"keys\":\";trip\",\"page\":3}", TestSupport.lastRequest("/merchants").body);
		// A downward pull reloads from page 1 and replaces the rows, back to 3, and the next
		// load-more asks for page 2 again.
		pullAndWait(300);
		assertEquals("{\"type\":7,\"keys\":\";trip\",\"page\":1}", TestSupport.lastRequest("/merchants").body);
		assertEquals(3, list.getCount());
		pullAndWait(-300);
		assertEquals("{\"type\":7,\"keys\":\";trip\",\"page\":2}", TestSupport.lastRequest("/merchants").body);
	}

	@Test
	public void addToCartCountsTheGoodsAndTheCartButtonOpensTheCart() throws Exception {
		search("tyre");
		TextView cat = (TextView) module.findViewById(ResourceIds.byName("R.id.title_cat"));
		assertEquals(View.VISIBLE, cat.getVisibility());
		addToCart(0);
		addToCart(2);
		// The badge counts each added product: taps on rows 0 and 2 give "2", matching two cart
		// items.
		assertEquals("2", cat.getText().toString());
		assertEquals(2, ShoppingPeople.shoppingPeople.initCartItemList().size());
		cat.performClick();
		assertTrue(TestSupport.top(activity) instanceof ShoppingCartModule);
	}

	@Test
	public void titleSearchOpensTheKeywordsSearchOfTheType() throws Exception {
		search("tyre");
		// The count is read before the tap so the wait can catch the request made by the keyword
		// search screen it opens.
		int before = TestSupport.count("/merchants");
		((View) module.findViewById(ResourceIds.byName("R.id.title_txt"))).performClick();
		TestSupport.waitForRequests("/merchants", before + 1);
		module = TestSupport.top(activity);
		assertTrue(module instanceof LazyBossKeywordsSearchModule);
		assertEquals("{\"type\":7,\"keys\":\";tyre\",\"page\":1}", TestSupport.lastRequest("/merchants").body);
		list = (ListView) module.findViewById(ResourceIds.byName("R.id.personal_space_listview"));
		assertEquals(3, list.getCount());
	}

	void search(String type) throws Exception {
		// Counting first keeps an earlier request from satisfying the wait.
		int before = TestSupport.count("/merchants");
		activity = TestSupport.start("module", LazyBossSearchProductsModule.class.getName(), "option7", type);
		TestSupport.waitForRequests("/merchants", before + 1);
		module = TestSupport.top(activity);
		list = (ListView) module.findViewById(ResourceIds.byName("R.id.personal_space_listview"));
	}

	void addToCart(int row) {
		// The add-to-cart button is taken to be the last child of the row.
		ViewGroup view = (ViewGroup) list.getChildAt(row);
		view.getChildAt(view.getChildCount() - 1).performClick();
	}

	String names() {
		String names = "";
		// The product name is the first child of the row's second child, and each name is followed
		// by a space, which is why the expected text ends with one.
		for (int i = 0; i < list.getChildCount(); i++)
			names += ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getChildAt(0))
					.getText() + " ";
		return names;
	}

	/** A finger pull over the list, down (dy > 0) to refresh or up to load more, and its answer. */
	void pullAndWait(int dy) throws Exception {
		int before = TestSupport.count("/merchants");
		View layout = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		// The drag starts at mid-height and moves by dy in two equal steps, with all three events
		// stamped at the same time.
		int y = layout.getHeight() / 2;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
		// The helper returns only after the pull's request has been counted.
		TestSupport.waitForRequests("/merchants", before + 1);
	}
}
