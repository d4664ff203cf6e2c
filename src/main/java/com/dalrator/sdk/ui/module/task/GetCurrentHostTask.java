package com.dalrator.sdk.ui.module.task;

import android.content.Context;

import com.dalrator.apps.main.CurrentStates;
import com.dalrator.sdk.settings.DalratorConfSetting;

import org.json.JSONObject;

/**
 * Asks the server where the current host is, and keeps its states for the Location header.
 */
public class GetCurrentHostTask extends BaseTask {
	public static CurrentStates currentStates;

	public GetCurrentHostTask(Context context) {
		super(context);
		setRequestUrl(DalratorConfSetting.CR_current_host, null);
	}

	protected void onSuccess(String data) {
		try {
			currentStates = CurrentStates.getCurrentStates(new JSONObject(data));
		} catch (Exception e) {
		}
		super.onSuccess(data);
	}
}
