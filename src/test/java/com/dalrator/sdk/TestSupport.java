package com.dalrator.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.stubs.CloudServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app against the server replacement and waits for its answers.
 */
public class TestSupport {
	/** The activity started with the Intent extras given as name, value pairs. */
	public static SpotliveTabBarRootActivity start(String... extras) {
		CloudServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotliveTabBarRootActivity.class);
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class, intent)
				.setup().get();
		idle();
		return activity;
	}

	public static SpotliveModule top(SpotliveTabBarRootActivity activity) {
		return activity.getTopModule();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/** Waits until the server has seen n requests to path. */
	public static void waitForRequests(final String path, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(path) >= n;
			}
		});
		Thread.sleep(100);
		idle();
	}

	public static int count(String path) {
		int n = 0;
		synchronized (CloudServer.requests) {
			for (CloudServer.Request r : CloudServer.requests)
				if (r.path.startsWith(path))
					n++;
		}
		return n;
	}

	/** The last request the server has seen to path. */
	public static CloudServer.Request lastRequest(String path) {
		CloudServer.Request last = null;
		for (CloudServer.Request r : CloudServer.requests)
			if (r.path.startsWith(path))
				last = r;
		return last;
	}

	public static JSONObject lastBody(String path) throws Exception {
		return new JSONObject(lastRequest(path).body);
	}

	/** The booths' ids, comma-separated. */
	public static String ids(List booths) {
		String s = "";
		for (Object b : booths)
			s += (s.isEmpty() ? "" : ",") + ((Merchants) b).getId();
		return s;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
