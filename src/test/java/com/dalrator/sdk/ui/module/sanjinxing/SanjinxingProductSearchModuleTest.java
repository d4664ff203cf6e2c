/*
 * Drives the trip search module, started with "option7" set to "trip". The first `/merchants`
 * answer fills a `PullableListView` whose `SanjinxingProductAdapter` is wrapped in a
 * `HeaderViewListAdapter`, and each trip also counts as a marker in the `pop_ayMap` area. The
 * tests check row views, paging through `getProducts`, the map and list toggle, and a route search
 * through `Wlsj_EnterCityActivity`. They also cover the tap, bid and call actions, which depend on
 * `SpotLiveEngine.SecretKey` and on the stored userInfo. `open` sets the shared fields and has to
 * run before the other helpers.
 */
package com.dalrator.sdk.ui.module.sanjinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.PreferenceUtil;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.stage.wlsj.Wlsj_EnterCityActivity;
import com.dalrator.sdk.ui.view.AyEditDialog;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SanjinxingProductSearchModuleTest {
	SpotliveTabBarRootActivity activity;
	SanjinxingProductSearchModule module;
	PullableListView list;
	SanjinxingProductAdapter adapter;

	@Before
	public void noDoubleClickWindow() {
		// An interval of 0 lets back-to-back taps through `AvoidDoubleClick`.
		AvoidDoubleClick.interval = 0;
	}

	void open() throws Exception {
		// The count is read before starting, so the wait catches this module's own first request.
		int n = TestSupport.count("/merchants");
		activity = TestSupport.start("module", SanjinxingProductSearchModule.class.getName(), "option7", "trip");
		TestSupport.waitForRequests("/merchants", n + 1);
		module = (SanjinxingProductSearchModule) TestSupport.top(activity);
		list = (PullableListView) module.findViewById(ResourceIds.byName("R.id.personal_space_listview"));
		// The list's adapter wraps the trip adapter for the header row, so the inner adapter is
		// taken out to read products and build rows.
		adapter = (SanjinxingProductAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	View row(int i) {
		// A `null` convertView makes the adapter inflate a fresh row on every call, independent of
		// what the list has laid out.
		return adapter.getView(i, null, list);
	}

	static TextView view(View row, String id) {
		return (TextView) row.findViewById(ResourceIds.byName("R.id." + id));
	}

	String ids() {
		String ids = "";
		for (int i = 0; i < adapter.getCount(); i++)
			ids += ((MerchantsProduct) adapter.getItem(i)).getId() + " ";
		return ids.trim();
	}

	String map() {
		// The map area's first child is a text view holding the marker count.
		return ((TextView) ((ViewGroup) module.findViewById(ResourceIds.byName("R.id.pop_ayMap"))).getChildAt(0)).getText().toString();
	}

	static String latestDialogText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startListsTheTripsPageByPageAndPutsEachOnTheMap() throws Exception {
		open();
		JSONObject body = TestSupport.lastBody("/merchants");
		assertEquals(7, body.getInt("type"));
		assertEquals("trip", body.getString("keys"));
		assertEquals("p4 p5 p6", ids());
		// Three trips give three markers.
		assertEquals("地图标记: 3", map());

		View row = row(0);
		assertEquals("2024-07-01 08:00", view(row, "sjx_p_search_date").getText().toString());
		// The time field shows the timestamp converted by `MousekeTools.getStandardDate`, while
		// the date field shows its text unchanged.
		assertEquals(MousekeTools.getStandardDate("1719792000"), view(row, "sjx_p_search_time").getText().toString());
		assertEquals("太原", view(row, "sjx_p_search_start").getText().toString());
		assertEquals("长治", view(row, "sjx_p_search_end").getText().toString());
		assertEquals("3座", view(row, "sjx_p_search_person_count").getText().toString());
		assertEquals("张师傅-大众帕萨特", view(row, "sjx_p_search_name").getText().toString());
		// not the Sanjinxing app: no price
		assertEquals(View.GONE, view(row, "sjx_p_search_price").getVisibility());

		int n = TestSupport.count("/merchants");
		// `getProducts(true, …)` asks for page 2 and appends p7, raising the marker count to 4.
		// `getProducts(false, …)` reloads page 1 and drops p7 again.
		module.getProducts(true, null);
		TestSupport.waitForRequests("/merchants", n + 1);
		assertEquals(2, TestSupport.lastBody("/merchants").getInt("page"));
		assertEquals("p4 p5 p6 p7", ids());
		assertEquals("地图标记: 4", map());
		module.getProducts(false, null);
		TestSupport.waitForRequests("/merchants", n + 2);
		assertEquals("p4 p5 p6", ids());
	}

	@Test
	public void rowsHideEmptyPointsAndShowPriceAndUnitByApp() throws Exception {
		open();
		List products = new ArrayList();
		products.add(MerchantsProduct.getMerchantsProduct(new JSONObject(
				"{\"id\":\"x\",\"sellPrice\":80.0,\"attributes\":{\"TIME\":\"明天\",\"ENDPOINTNAME\":\"\"},"
						+ "\"inventory\":{\"defaultInventory\":{\"quantity\":2}},\"cloudAuthor\":{\"name\":\"\",\"carType\":\"桑塔纳\"}}")));
		// `setProducts` replaces the adapter's trips. Empty start and end names hide their views,
		// and with an empty author name only the car type is shown.
		adapter.setProducts(products);
		View row = row(0);
		assertEquals(View.GONE, view(row, "sjx_p_search_start").getVisibility());
		assertEquals(View.GONE, view(row, "sjx_p_search_end").getVisibility());
		assertEquals("桑塔纳", view(row, "sjx_p_search_name").getText().toString());
		// a row recycled for a trip without author shows no name
		products.add(MerchantsProduct.getMerchantsProduct(new JSONObject("{\"id\":\"y\"}")));
		adapter.setProducts(products);
		// Passing the earlier row as convertView reuses it, and the name must be cleared for a
		// trip without an author.
		assertEquals("", view(adapter.getView(1, row, list), "sjx_p_search_name").getText().toString());

		SpotLiveEngine.SecretKey = "YOUR_SANJINXING_SECRET_KEY";
		// A new adapter is built after the key is set. Under this key the price shows as ¥ plus
		// `sellPrice`, and seats use the quantity with a seat suffix.
		SanjinxingProductAdapter sanjinxing = new SanjinxingProductAdapter(activity);
		sanjinxing.setProducts(products);
		row = sanjinxing.getView(0, null, list);
		assertEquals(View.VISIBLE, view(row, "sjx_p_search_price").getVisibility());
		assertEquals("¥80.0", view(row, "sjx_p_search_price").getText().toString());
		assertEquals("2座", view(row, "sjx_p_search_person_count").getText().toString());

		SpotLiveEngine.SecretKey = "YOUR_SANJINXING_DRIVER_SECRET_KEY";
		// Under the driver key the price is hidden, the count takes a person suffix, and the name
		// stays empty.
		SanjinxingProductAdapter driver = new SanjinxingProductAdapter(activity);
		driver.setProducts(products);
		row = driver.getView(0, null, list);
		assertEquals(View.GONE, view(row, "sjx_p_search_price").getVisibility());
		assertEquals("2人", view(row, "sjx_p_search_person_count").getText().toString());
		assertEquals("", view(row, "sjx_p_search_name").getText().toString());
	}

	@Test
	public void titleButtonTogglesMapAndList() throws Exception {
		open();
		View mapArea = module.findViewById(ResourceIds.byName("R.id.pop_ayMap"));
		View button = module.findViewById(ResourceIds.byName("R.id.title_qrcode"));
		// The map is shown first and the list hidden, and each tap on `title_qrcode` swaps them.
		assertTrue(mapArea.isShown());
		assertTrue(!list.isShown());
		button.performClick();
		assertTrue(!mapArea.isShown());
		assertTrue(list.isShown());
		button.performClick();
		assertTrue(mapArea.isShown());
		assertTrue(!list.isShown());
	}

	@Test
	public void citySearchKeepsTheTripsOfThatRouteAndMarksEach() throws Exception {
		open();
		((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		Wlsj_EnterCityActivity city = Robolectric.buildActivity(Wlsj_EnterCityActivity.class, asked).setup().get();
		// The city form's first two children are the start and end fields, and the third confirms.
		// The leading space typed into the end city is not in the request body.
		ViewGroup form = (ViewGroup) ((ViewGroup) city.findViewById(android.R.id.content)).getChildAt(0);
		((TextView) form.getChildAt(0)).setText("太原");
		((TextView) form.getChildAt(1)).setText(" 长治");
		form.getChildAt(2).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());

		int n = TestSupport.count("/merchants");
		// Passing the result back sends a route search with start and end. Only p4 and p7 match,
		// giving 2 markers.
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(city).getResultIntent());
		TestSupport.waitForRequests("/merchants", n + 1);
		JSONObject body = TestSupport.lastBody("/merchants");
		assertEquals("太原", body.getString("start"));
		assertEquals("长治", body.getString("end"));
		assertEquals("p4 p7", ids());
		assertEquals("地图标记: 2", map());

		// an empty result leaves the markers
		module.sendInitImageMessage("{\"start\":\"长治\",\"end\":\"大同\"}");
		TestSupport.waitForRequests("/merchants", n + 2);
		assertEquals("", ids());
		assertEquals("地图标记: 2", map());
	}

	@Test
	public void inSanjinxingATapOpensThePayScreenWithTheTrip() throws Exception {
		open();
		// Under this key a row tap opens `SanjinxingPayProductOfDriverModule` with trip p5, titled
		// from its start and end cities.
		SpotLiveEngine.SecretKey = "YOUR_SANJINXING_SECRET_KEY";
		row(1).performClick();
		assertTrue(TestSupport.top(activity) instanceof SanjinxingPayProductOfDriverModule);
		assertEquals("p5", SanjinxingPayProductOfDriverModule.currentProduct.getId());
		assertEquals("太原到大同拼车", TestSupport.top(activity).getTitle());
	}

	@Test
	public void aNonOwnerIsAskedToApplyAndOkShowsTheFirstTab() throws Exception {
		open();
		// `currentProduct` is preset and a second module is pushed with `displayNextLevel`, so the
		// count is 2. Without a stored chezhu flag, the row tap shows an alert, and OK pops back
		// to one module.
		SanjinxingPayProductOfDriverModule.currentProduct = (MerchantsProduct) adapter.getItem(0);
		module.displayNextLevel(null, null, "10121", "", null);
		assertEquals(2, activity.getModuleCount());
		row(0).performClick();
		assertEquals("请您在首页先申请车主", latestDialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertEquals(1, activity.getModuleCount());
	}

	@Test
	public void anOwnersBidReachesTheServerAndItsAnswerIsShown() throws Exception {
		// `PreferenceUtil` is initialised before the userInfo with chezhu true is committed, and
		// `open` comes after, so the engine's user has that stored name.
		PreferenceUtil.init(RuntimeEnvironment.getApplication());
		PreferenceUtil.commitString("userInfo", "{\"name\":\"车主\",\"chezhu\":true}");
		open();
		assertEquals("车主", SpotLiveEngine.userInfo.getShowName());
		int n = TestSupport.count("/bidding");
		row(2).performClick();
		// The positive button of the open bid dialog sends `/bidding` with a message, the trip id
		// p6 and a price of 0, and the answer is shown in an alert.
		AyEditDialog.openningDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitForRequests("/bidding", n + 1);
		JSONObject bid = TestSupport.lastBody("/bidding");
		assertEquals("20分钟后出发", bid.getString("message"));
		assertEquals("p6", bid.getString("pid"));
		assertEquals(0.0, bid.getDouble("price"), 0);
		assertEquals("已发送保险费配置信息，请等待司机响应", latestDialogText());
	}

	@Test
	public void tappingThePhotoOffersToCallTheAuthor() throws Exception {
		open();
		// Tapping the row's icon asks to call the trip author's phone, and OK starts an intent
		// with that `tel:` URI.
		row(1).findViewById(ResourceIds.byName("R.id.sjx_p_search_icon")).performClick();
		assertEquals("拨打电话 13800000002 ?", latestDialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals("tel:13800000002", dial.getDataString());
	}
}
