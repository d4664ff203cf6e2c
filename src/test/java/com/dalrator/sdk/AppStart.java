package com.dalrator.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app under Robolectric against the server replacement,
 * opens the screen named by -Dmodule (and -Doption7, -Dparam), waits for its answers and prints
 * what it shows. Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void show() throws Exception {
		String[] extras = { "module", System.getProperty("module"), "option7", System.getProperty("option7"), "param",
				System.getProperty("param") };
		SpotliveTabBarRootActivity activity = TestSupport.start(extras[1] == null ? new String[0] : extras);
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			TestSupport.idle();
			Thread.sleep(50);
		}
		SpotliveModule module = TestSupport.top(activity);
		System.out.println("Screen: " + module.getClass().getSimpleName());
		System.out.println("Title: " + module.getTitle());
		print(module);
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
