/*
 * Adds the common request headers (magic value, secret key, language, device key, an optional
 * location JSON and the template id) to either an HttpURLConnection or an Apache HttpPost. Both
 * overloads read the same static engine and config values. Only the HttpPost overload also asks
 * for gzip and sends the Android ID.
 */
package com.dalrator.sdk.engine.broker.requestprocessor;

import com.dalrator.apps.main.CurrentStates;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.task.GetCurrentHostTask;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class Req_DefaultHeader implements HttpParamsBuilderInterface {

	/**
	 * Produces a string such as {"country":…,"region":…,"city":…}. A JSONException is printed, and
	 * whatever keys were already put stay in the string.
	 */
	private String getLocationJsonStr(CurrentStates states) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("country", states.getCountry());
			jsonObject.put("region", states.getRegion());
			jsonObject.put("city", states.getCity());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString().trim();
	}

	public void processHttpParams(HttpURLConnection urlConnection, Long templateId) {
		urlConnection.setRequestProperty("Aymagic", DalratorConfSetting.AYMAGICKEYVALUE);
		urlConnection.setRequestProperty("Aysecret", SpotLiveEngine.SecretKey);
		urlConnection.setRequestProperty(DalratorConfSetting.LANG_key, DalratorConfSetting.LANG_value);
		urlConnection.setRequestProperty("Aydevkey", SpotLiveEngine.deviceImei);
		if (GetCurrentHostTask.currentStates != null)
			urlConnection.setRequestProperty("Location", getLocationJsonStr(GetCurrentHostTask.currentStates));
		// A null template id is sent as "0", so the Aytemid header is always present.
		if (templateId == null) {

            templateId = 0l;
		}
        urlConnection.setRequestProperty("Aytemid", "" + templateId);
	}

	public void processHttpParams(HttpPost httppost, Long templateId) {
		// setHeader replaces any existing Accept-Encoding. The other headers use addHeader, so
		// calling this twice on one request would duplicate them.
		httppost.setHeader("Accept-Encoding", "gzip");
		httppost.addHeader("Aymagic", DalratorConfSetting.AYMAGICKEYVALUE);
		httppost.addHeader(DalratorConfSetting.LANG_key, DalratorConfSetting.LANG_value);
		httppost.addHeader("Aysecret", SpotLiveEngine.SecretKey);
        httppost.addHeader("Ayad", SpotLiveEngine.androidId);
		if (GetCurrentHostTask.currentStates != null)
			httppost.addHeader("Location", getLocationJsonStr(GetCurrentHostTask.currentStates));

		httppost.addHeader("Aydevkey", SpotLiveEngine.deviceImei);
		if (templateId == null) {

            templateId = 0l;
		}
        httppost.addHeader("Aytemid", "" + templateId);
	}
}
