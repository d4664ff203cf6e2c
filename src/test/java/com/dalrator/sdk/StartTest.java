/*
 * Checks that starting the root activity with a module extra puts that module on top, and that
 * back pops a module pushed after it.
 */
package com.dalrator.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.chucheng.ChuchengBoothDetailsModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheModuleThatTheIntentNamesAndBackClosesIt() {
		Merchants booth = new Merchants();
		booth.setName("花卉苗木园");
		// The booth goes into the static field before start, so the details screen takes its title
		// from it.
		ChuchengBoothDetailsModule.currentBooth = booth;
		// Extras are passed as name, value pairs; this id must open the booth details screen.
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10128");
		assertEquals("YOUR_MIAOMU_SECRET_KEY", SpotLiveEngine.SecretKey);
		assertTrue(SpotliveTabBarRootActivity.getScreenWidth() > 0);
		assertTrue(TestSupport.top(activity) instanceof ChuchengBoothDetailsModule);
		assertEquals("花卉苗木园", TestSupport.top(activity).getTitle());

		// A fresh, unnamed booth for the next level, so the title check after back proves the
		// first module is shown again.
		ChuchengBoothDetailsModule.currentBooth = new Merchants();
		TestSupport.top(activity).displayNextLevel(null, null, "10128", "", null);
		// The pushed module makes two on the stack, and back drops it.
		assertEquals(2, activity.getModuleCount());
		activity.onBackPressed();
		assertEquals("花卉苗木园", TestSupport.top(activity).getTitle());
	}
}
