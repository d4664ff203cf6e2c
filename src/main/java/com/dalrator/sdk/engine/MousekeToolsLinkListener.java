/*
 * A dialog button handler that dismisses the dialog and writes its URL to
 * DalratorConfSetting.AnotherLink before asking MousekeTools.displayNextUi for the home page with
 * the engine's user info.
 */
package com.dalrator.sdk.engine;

import android.content.Context;
import android.content.DialogInterface;

import com.dalrator.sdk.settings.DalratorConfSetting;

/**
 * 点击对话框按钮后关闭对话框并打开指定链接
 */
final class MousekeToolsLinkListener implements DialogInterface.OnClickListener {
	final String url;
	final Context context;

	MousekeToolsLinkListener(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DalratorConfSetting.AnotherLink = url;
		MousekeTools.displayNextUi(null, DalratorConfSetting.HomePageId,
				10011, "", 0l, SpotLiveEngine.userInfo, context);
	}
}
