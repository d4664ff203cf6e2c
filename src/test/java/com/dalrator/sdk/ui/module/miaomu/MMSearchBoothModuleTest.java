/*
 * Drives the booth search screen from its text field. Setting the text sends a `/merchants`
 * search, and the title shows a searching text until the answer comes. Pulls on the list either
 * load the next page or start again from page 1. A tap opens a booth screen chosen by
 * `SpotLiveEngine.SecretKey`. Each test starts a fresh app with the double-click guard off, and
 * `module` is the screen on top of that app.
 */
package com.dalrator.sdk.ui.module.miaomu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossBoothDetailsModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h1000dp")
public class MMSearchBoothModuleTest {
	SpotliveTabBarRootActivity activity;
	MMSearchBoothModule module;

	@Before
	public void startApp() {
		AvoidDoubleClick.interval = 0;
		activity = TestSupport.start();
		module = (MMSearchBoothModule) TestSupport.top(activity);
	}

	EditText edit() {
		return (EditText) module.findViewById(ResourceIds.byName("R.id.search_edit_header_view"));
	}

	void answered() throws Exception {
		// While a request is out, the title holds a fixed searching text, so a change of title
		// marks the answer.
		TestSupport.waitFor(() -> !module.getTitle().equals("搜索中..."));
	}

	/** A finger moved on the list from y to toY, as a pull does. */
	void pull(float y, float toY) throws Exception {
		// The events go to the `PullToRefreshLayout` parent, 50 ms apart. Moving from 600 to 100
		// is an upward drag that loads more, and 100 to 600 is a downward drag that refreshes.
		PullToRefreshLayout layout = (PullToRefreshLayout) module.pullableListView.getParent();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, i == 0 ? y : toY, 0));
		answered();
	}

	@Test
	public void typedKeywordSearchesThePagesOfTheServer() throws Exception {
		// Setting the text alone starts the search; no button is pressed.
		edit().setText("苗木");
		answered();
		assertEquals("1,2,4", TestSupport.ids(module.showMerchants));
		assertEquals("搜索", module.getTitle());
		assertEquals("苗木", TestSupport.lastBody("/merchants").getString("keys"));
		assertEquals(1, TestSupport.lastBody("/merchants").getInt("page"));

		// The upward pull asks for page 2 and appends booths 5 and 6 to page 1.
		pull(600, 100);
		assertEquals(2, TestSupport.lastBody("/merchants").getInt("page"));
		assertEquals("1,2,4,5,6", TestSupport.ids(module.showMerchants));

		// page 3 is empty: the pages loaded stay, and the next pull asks page 3 again
		pull(600, 100);
		assertEquals(3, TestSupport.lastBody("/merchants").getInt("page"));
		assertEquals("1,2,4,5,6", TestSupport.ids(module.allMerchants));
		assertEquals("1,2,4,5,6", TestSupport.ids(module.showMerchants));
		assertEquals("搜索", module.getTitle());
		pull(600, 100);
		assertEquals(3, TestSupport.lastBody("/merchants").getInt("page"));

		// The downward pull restarts at page 1 and replaces both `allMerchants` and
		// `showMerchants`.
		pull(100, 600);
		assertEquals(1, TestSupport.lastBody("/merchants").getInt("page"));
		assertEquals("1,2,4", TestSupport.ids(module.showMerchants));
		assertEquals("1,2,4", TestSupport.ids(module.allMerchants));
		pull(600, 100);
		assertEquals(2, TestSupport.lastBody("/merchants").getInt("page"));
	}

	@Test
	public void emptyTextSendsNothing() throws Exception {
		edit().setText("园艺");
		answered();
		int sent = TestSupport.count("/merchants");
		// With the field cleared, neither the button nor a refresh pull sends a request. The sleep
		// and `idle` give any late request time to be counted, and the results for the earlier
		// text stay listed.
		edit().setText("");
		module.searchBtn.performClick();
		pull(100, 600);
		Thread.sleep(200);
		TestSupport.idle();
		assertEquals(sent, TestSupport.count("/merchants"));
		assertEquals("3", TestSupport.ids(module.showMerchants));
		// the empty pull was finished, so the next pull loads more
		edit().setText("苗木");
		answered();
		pull(600, 100);
		assertEquals(2, TestSupport.lastBody("/merchants").getInt("page"));
	}

	@Test
	public void tapOpensTheBoothInMiaomuAnd10105Elsewhere() throws Exception {
		edit().setText("花卉");
		answered();
		assertEquals("2,3,6", TestSupport.ids(module.showMerchants));
		// Position 1 is booth 3. Under the default key it opens `MMMerchantsDetailsModule` by id,
		// and the title is filled in later.
		module.pullableListView.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> "长治花卉园艺中心".equals(TestSupport.top(activity).getTitle()));
		assertTrue(TestSupport.top(activity) instanceof MMMerchantsDetailsModule);
		assertEquals("3", MMMerchantsDetailsModule.merchantsId);

		activity.onBackPressed();
		// Under this key, position 2 (booth 6) opens `LazyBossBoothDetailsModule` by id only,
		// leaving `currentBooth` null.
		SpotLiveEngine.SecretKey = "YOUR_TRAVEL_SECRET_KEY";
		module.pullableListView.performItemClick(null, 2, 2);
		TestSupport.waitFor(() -> "临汾苗木花卉超市".equals(TestSupport.top(activity).getTitle()));
		assertTrue(TestSupport.top(activity) instanceof LazyBossBoothDetailsModule);
		assertEquals("6", LazyBossBoothDetailsModule.boothId);
		assertNull(LazyBossBoothDetailsModule.currentBooth);
	}
}
