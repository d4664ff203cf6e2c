/*
 * Exercises the booth model's static helpers: parsing `<o>…</o>` chunks into full or base records,
 * ordering by distance or random priority, dropping booths whose closing time has passed, and
 * choosing a detail screen. The parsing and ordering tests work on plain strings. The distance
 * test also sets `SpotLiveEngine.context` and feeds a last known GPS fix through Robolectric
 * shadows. The screen test starts the root activity through `TestSupport` and inspects the module
 * on top, with `SpotLiveEngine.SecretKey` and the static fields of `ChuchengBoothDetailsModule`
 * changed between calls.
 */
package com.dalrator.sdk.tools.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ui.module.chucheng.ChuchengBoothDetailsModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MerchantsTest {
	@Test
	public void fullParseReadsTheListsSimpleParseLeavesThemAndABadChunkIsSkipped() throws Exception {
		// The second chunk, `{'id':`, is cut off and is not valid JSON. The ids "7,8" show it is
		// skipped and parsing goes on with the third chunk.
		String options = "<o>{'id':'7','spotLayout':'x','label':'null','club':140,'images':[{'id':'img1'}],"
				+ "'categories':[{'tag':'CLOUD','products':[{'id':'p1'}]}],'addresses':[{'streetAddress':'s'}]}</o>"
				+ "<o>{'id':</o><o>{'id':'8','label':'新店'}</o>";
		List full = Merchants.getMerchants(options);
		assertEquals("7,8", TestSupport.ids(full));
		Merchants m = (Merchants) full.get(0);
		// A non-numeric `spotLayout` ends up as 0, and the literal label text "null" becomes an
		// empty string.
		assertEquals(0, m.getSpotLayout());
		assertEquals("", m.getLable());
		assertEquals("新店", ((Merchants) full.get(1)).getLable());
		// Record 7, with club 140 and one category tagged CLOUD, passes both checks, and its cloud
		// products come from that category's products array.
		assertTrue(m.addV() && m.hasCloudCategory());
		assertEquals("p1", ((MerchantsProduct) m.getAllCloudProducts().get(0)).getId());
		assertEquals("s", m.getFirstAddress().streetAddress);
		assertEquals("img1", m.getFirstImg().id);

		// The base parse gives the same ids but leaves categories and addresses null, while images
		// are still read.
		List simple = Merchants.getBaseMerchants(options);
		assertEquals("7,8", TestSupport.ids(simple));
		m = (Merchants) simple.get(0);
		assertNull(m.getCategories());
		assertNull(m.getAddressesList());
		assertEquals("", m.getLable());
		assertEquals("img1", m.getFirstImg().id);

		// `getMerchantsInOptions` takes a JSON answer whose "options" field holds the chunks, and
		// true picks the base parse.
		String answer = new JSONObject().put("options", options).toString();
		assertEquals(1, ((Merchants) Merchants.getMerchantsInOptions(answer, false).get(0)).getCategories().size());
		assertNull(((Merchants) Merchants.getMerchantsInOptions(answer, true).get(0)).getCategories());
	}

	@Test
	public void distanceOrderPutsTheNearestFirstAndNoLocationLast() {
		Application app = RuntimeEnvironment.getApplication();
		SpotLiveEngine.context = app;
		// "near" has a second address equal to the user's later position, "mid" shares only near's
		// first address, and "none" has no coordinates.
		List booths = Merchants.getMerchants("<o>{'id':'far','addresses':[{'latitude':40.07,'longitude':113.3}]}</o>"
				+ "<o>{'id':'none','addresses':[{'streetAddress':'x'}]}</o>"
				+ "<o>{'id':'near','addresses':[{'latitude':37.69,'longitude':112.75},{'latitude':37.82,'longitude':112.56}]}</o>"
				+ "<o>{'id':'mid','addresses':[{'latitude':37.69,'longitude':112.75}]}</o>");
		// the user's location unknown: every distance is the same, the order stays
		assertEquals("far,none,near,mid", TestSupport.ids(Merchants.getMerchantsByOrder(booths)));

		// Both the granted fine-location permission and the last known GPS fix at (37.82, 112.56)
		// are set before the second sort.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.82);
		here.setLongitude(112.56);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// "near" ranks ahead of "mid" although both share the first address, so a booth's nearest
		// address decides; "none", without coordinates, ends up after "far".
		assertEquals("near,mid,far,none", TestSupport.ids(Merchants.getMerchantsByOrder(booths)));
	}

	@Test
	public void randomOrderKeepsEveryBooth() {
		List booths = new ArrayList();
		for (int i = 0; i < 30; i++) {
			Merchants m = new Merchants();
			m.setId("" + i);
			booths.add(m);
		}
		// A copy is passed so that `booths` keeps its own contents for the `containsAll` check.
		List shuffled = Merchants.getMerchantsByRandomPriority(new ArrayList(booths));
		assertEquals(30, shuffled.size());
		assertTrue(shuffled.containsAll(booths));
		// The result is in ascending order of the `randomPriority` the call gives each booth.
		for (int i = 1; i < 30; i++)
			assertTrue(((Merchants) shuffled.get(i - 1)).randomPriority <= ((Merchants) shuffled.get(i)).randomPriority);
	}

	@Test
	public void expiredBoothsAreRemoved() {
		// The closing dates are written in seconds since the epoch: one a minute ago and one an
		// hour ahead.
		long now = System.currentTimeMillis() / 1000;
		List booths = Merchants.getMerchants("<o>{'id':'past','addresses':[{'closingDate':'" + (now - 60) + "'}]}</o>"
				+ "<o>{'id':'future','addresses':[{'closingDate':'" + (now + 3600) + "'}]}</o>"
				+ "<o>{'id':'none','addresses':[]}</o><o>{'id':'bad','addresses':[{'closingDate':'never'}]}</o>");
		// Only "past" is dropped: a booth with no addresses and one whose date is not a number are
		// both kept.
		assertEquals("future,none,bad", TestSupport.ids(Merchants.removeOverdueBooth(booths)));
	}

	@Test
	public void spotLayoutAndAppPickTheDetailScreen() throws Exception {
		final SpotliveTabBarRootActivity activity = TestSupport.start();
		Merchants booth = (Merchants) Merchants.getMerchants(
				"<o>{'id':'5','name':'果树','spotLayout':130,'categories':[]}</o>").get(0);
		// `spotLayout` 130 opens `ChuchengBoothDetailsModule` by id alone, and the module loads
		// its title later, so the test waits for it.
		booth.showBoothDetailsBySpotlayout(activity);
		assertTrue(TestSupport.top(activity) instanceof ChuchengBoothDetailsModule);
		assertEquals("5", ChuchengBoothDetailsModule.boothId);
		TestSupport.waitFor(() -> "运城果树苗木站".equals(TestSupport.top(activity).getTitle()));

		// With `spotLayout` 0, the screen is chosen by `SecretKey`.
		booth.setSpotLayout(0);
		SpotLiveEngine.SecretKey = "YOUR_LANZHUANGGUI_SECRET_KEY";
		booth.showBoothDetailsBySpotlayout(activity);
		// Under this key no module is added to the two already open, and an alert is shown for the
		// booth's empty category list.
		assertEquals(2, activity.getModuleCount());
		assertEquals("商家未上传商品!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Under this key the booth object itself is handed over and `boothId` is cleared, so the
		// title is the booth's own name at once.
		SpotLiveEngine.SecretKey = "YOUR_CHUCHENGZHUANGYUAN_SECRET_KEY";
		booth.showBoothDetailsBySpotlayout(activity);
		assertSame(booth, ChuchengBoothDetailsModule.currentBooth);
		assertNull(ChuchengBoothDetailsModule.boothId);
		assertEquals("果树", TestSupport.top(activity).getTitle());

		// Under this key the id path is back: `currentBooth` is cleared and the title arrives only
		// after a fetch.
		SpotLiveEngine.SecretKey = "YOUR_MIAOMU_SECRET_KEY";
		booth.showBoothDetailsBySpotlayout(activity);
		assertNull(ChuchengBoothDetailsModule.currentBooth);
		assertEquals("5", ChuchengBoothDetailsModule.boothId);
		TestSupport.waitFor(() -> "运城果树苗木站".equals(TestSupport.top(activity).getTitle()));
	}
}
