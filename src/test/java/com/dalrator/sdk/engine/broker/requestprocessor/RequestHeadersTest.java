/*
 * Checks the HTTP requests the engine builds. Every JSON request to CloudServer carries fixed
 * aymagic, aysecret, aylang, gzip and aytemid headers, and a location header only once
 * GetCurrentHostTask.currentStates is set. Req_yangche_update_OrderState writes a body whose
 * fields depend on the operation and puts the temid argument in Aytemid, or 0 when it is null.
 */
package com.dalrator.sdk.engine.broker.requestprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.task.GetCurrentHostTask;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.stubs.CloudServer;

import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestHeadersTest {
	/**
	 * The server records requests in arrival order, so the last element is the newest; callers
	 * wait for their request before reading it.
	 */
	static Map<String, String> lastHeaders() {
		return CloudServer.requests.get(CloudServer.requests.size() - 1).headers;
	}

	@Test
	public void everyRequestCarriesTheDefaultHeadersAndLocationOnceTheHostIsKnown() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10011");
		// Waits for the host request made at start, whose answer fills currentStates.
		TestSupport.waitForRequests("/host", 1);
		// the start's host task has set the states
		assertEquals("Taiyuan", GetCurrentHostTask.currentStates.getCity());

		// Clearing the states shows the location header follows them: with no states, no location
		// is sent.
		GetCurrentHostTask.currentStates = null;
		// The request count is shared across tests, so later waits use before + 1 and before + 2.
		int before = TestSupport.count("/products/all");
		Task_Body_JsonEntity task = new Task_Body_JsonEntity(activity);
		task.setRequestUrl(DalratorConfSetting.CR_get_All_product, null);
		task.execute();
		TestSupport.waitForRequests("/products/all", before + 1);
		Map<String, String> headers = lastHeaders();
		assertEquals(DalratorConfSetting.AYMAGICKEYVALUE, headers.get("aymagic"));
		assertEquals(SpotLiveEngine.SecretKey, headers.get("aysecret"));
		assertEquals(DalratorConfSetting.LANG_value, headers.get("aylang"));
		assertEquals("gzip", headers.get("accept-encoding"));
		// No temid is given here, so the header carries 0.
		assertEquals("0", headers.get("aytemid"));
		assertFalse(headers.containsKey("location"));

		// Running the host task again restores the states, and the next request then carries them
		// as JSON in the location header.
		new GetCurrentHostTask(activity).execute();
		TestSupport.waitFor(() -> GetCurrentHostTask.currentStates != null);
		task = new Task_Body_JsonEntity(activity);
		task.setRequestUrl(DalratorConfSetting.CR_get_All_product, null);
		task.execute();
		TestSupport.waitForRequests("/products/all", before + 2);
		JSONObject location = new JSONObject(lastHeaders().get("location"));
		assertEquals("China", location.getString("country"));
		assertEquals("Shanxi", location.getString("region"));
		assertEquals("Taiyuan", location.getString("city"));
	}

	@Test
	public void orderStateBodyForServiceAndShipmentStep() throws Exception {
		HttpPost post = new HttpPost("http://127.0.0.1/");
		// The service operation adds status done, and the long 7 becomes the Aytemid header.
		new Req_yangche_update_OrderState(Req_yangche_update_OrderState.operation_service, "42")
				.processHttpParams(post, 7l);
		JSONObject body = new JSONObject(EntityUtils.toString(post.getEntity()));
		assertEquals("{\"operation\":\"service\",\"order\":\"42\",\"status\":\"done\"}", body.toString());
		assertEquals("7", post.getFirstHeader("Aytemid").getValue());

		post = new HttpPost("http://127.0.0.1/");
		Req_yangche_update_OrderState step = new Req_yangche_update_OrderState(
				Req_yangche_update_OrderState.operation_shipmentStep, "43",
				Req_yangche_update_OrderState.SHIPMENT_IN_TRANSIT, "2", Req_yangche_update_OrderState.inTransit_yes);
		step.setNotice("路上");
		// A shipment step sends the numeric shipment status, the path step, the in-transit flag
		// and the notice, but no status; a null temid gives 0.
		step.processHttpParams(post, null);
		body = new JSONObject(EntityUtils.toString(post.getEntity(), "UTF-8"));
		assertEquals(11, body.getInt("shipmentStatus"));
		assertEquals("2", body.getString("pathStep"));
		assertEquals("yes", body.getString("inTransit"));
		assertEquals("路上", body.getString("notice"));
		assertNull(body.optString("status", null));
		assertEquals("0", post.getFirstHeader("Aytemid").getValue());

		post = new HttpPost("http://127.0.0.1/");
		// Discard with Default_State and null step and flag sends only operation and order.
		new Req_yangche_update_OrderState(Req_yangche_update_OrderState.operation_discard, "44",
				Req_yangche_update_OrderState.Default_State, null, null).processHttpParams(post, null);
		assertEquals("{\"operation\":\"discard\",\"order\":\"44\"}", EntityUtils.toString(post.getEntity()));
	}
}
