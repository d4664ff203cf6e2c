/*
 * Screen that fills its content area with a WebView loading the configured link.
 */
package com.dalrator.sdk.ui.module;

import android.content.Context;
import android.webkit.WebView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/**
 * Screen 10011: shows the page at DalratorConfSetting.AnotherLink.
 */
public class LinkModule extends SpotliveModule {
	public LinkModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		// The base call stores the transaction before the view is built.
		super.setAndStart(transaction);
		WebView webView = new WebView(context);
		// params gives the WebView all the remaining height of the content area.
		currentLayout.addView(webView, params);
		webView.loadUrl(DalratorConfSetting.AnotherLink);
	}
}
