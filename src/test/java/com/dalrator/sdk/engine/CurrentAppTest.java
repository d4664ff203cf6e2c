/*
 * Plain JUnit checks, without Robolectric, that the static SpotLiveEngine.SecretKey alone decides
 * which CurrentApp predicates hold, and that AyLog.isProduction turns the qrcode predicate off.
 */
package com.dalrator.sdk.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrator.sdk.tools.AyLog;

import org.junit.After;
import org.junit.Test;

public class CurrentAppTest {
	/**
	 * The tests change a static production flag; resetting it after each one keeps it out of later
	 * tests, whatever order they run in.
	 */
	@After
	public void reset() {
		AyLog.isProduction = false;
	}

	@Test
	public void aKeyPicksItsApp() {
		SpotLiveEngine.SecretKey = "YOUR_MIAOMU_SECRET_KEY";
		assertTrue(CurrentApp.currentAppIsMiaomu());
		assertFalse(CurrentApp.currentAppIsMiaocai());
		// productDetailsWidthPoint is false for the first key and true for the last, so it depends
		// on the key too.
		assertFalse(CurrentApp.productDetailsWidthPoint());
		SpotLiveEngine.SecretKey = "YOUR_WULIUSHIJIE_SECOND_SECRET_KEY";
		assertTrue(CurrentApp.currentAppIsWuliushijie());
		SpotLiveEngine.SecretKey = "YOUR_QUANMINMIANFEI_SECRET_KEY";
		assertTrue(CurrentApp.productDetailsWidthPoint());
	}

	@Test
	public void bothShunfengcheKeysCount() {
		SpotLiveEngine.SecretKey = "YOUR_SHUNFENGCHE_SECRET_KEY";
		assertTrue(CurrentApp.currentAppIsShunfengche());
		SpotLiveEngine.SecretKey = "YOUR_SHUNFENGCHE_BOOTH_SECRET_KEY";
		// Two different keys both count as Shunfengche; the third key counts neither as that nor
		// as Travel_Booth.
		assertTrue(CurrentApp.currentAppIsShunfengche());
		SpotLiveEngine.SecretKey = "YOUR_TRAVEL_SECRET_KEY";
		assertFalse(CurrentApp.currentAppIsShunfengche());
		assertFalse(CurrentApp.currentAppIsTravel_Booth());
	}

	@Test
	public void qrcodeOnlyForLanzhuangguiKeysOutsideProduction() {
		SpotLiveEngine.SecretKey = "YOUR_LANZHUANGGUI_LOGISTICS_SECRET_KEY";
		assertTrue(CurrentApp.currentAppIsQrcode());
		// Same key as before, but production mode turns the predicate off.
		AyLog.isProduction = true;
		assertFalse(CurrentApp.currentAppIsQrcode());
		AyLog.isProduction = false;
		SpotLiveEngine.SecretKey = "YOUR_MIAOMU_SECRET_KEY";
		assertFalse(CurrentApp.currentAppIsQrcode());
		assertFalse(CurrentApp.currentAppIsScanner());
		assertTrue(CurrentApp.currentAppUseNewProduct());
	}
}
