/*
 * Builds its JSON body once in the constructor and posts it to the merchants address through
 * BaseTask. BaseTask's worker thread runs the request, and its main-thread callbacks land in
 * onSuccess and onFailed here. Each override first answers any plain ResponseListener, then the
 * MerchantsDataListener. A search gets the raw text; an id lookup gets the parsed booths or a
 * failure.
 */
package com.dalrator.sdk.ui.module.task;

import android.content.Context;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.merchants.Booth;
import com.dalrator.sdk.tools.merchants.MerStringOperator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the server for merchants data: type 4 searches booths, type 7 searches products, by
 * keywords and page; the id form fetches one booth by its id and answers a list of Booth.
 */
public class MerchantsTask extends BaseTask {
	public static class MerchantsDataListener {
		public void onStart() {
		}

		public void onSuccess(String data) {
		}

		public void onSuccess(List list) {
		}

		public void onFailed() {
		}

		public void onFailed(String errorCode) {
		}
	}

	MerchantsDataListener merchantsDataListener;
	final String id;

	/**
	 * transId becomes the templateId handed to the header builder. Text that is not a whole number
	 * leaves it null, and the request still goes out.
	 */
	public MerchantsTask(String transId, int type, String keys, int page, Context context) {
		this(context, null, type, keys, page);
		try {
			templateId = Long.valueOf(transId);
		} catch (NumberFormatException e) {
		}
	}

	public MerchantsTask(Context context, String id, int type, String keys, int page) {
		super(context);
		this.id = id;
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			// With an id, the body holds only type and id; keys and page are dropped.
			if (id != null)
				json.put("id", id);
			else {
				json.put("keys", keys);
				json.put("page", page);
			}
		} catch (Exception e) {
		}
		setRequestUrl(DalratorConfSetting.CR_merchants, json);
	}

	/** Type 7: only the products from start to end; a null one is left out. */
	public void setStartEnd(String start, String end) {
		// The cast holds because both constructors set body to a JSONObject.
		try {
			((JSONObject) body).putOpt("start", start).putOpt("end", end);
		} catch (Exception e) {
		}
	}

	public void setMerchantsDataListener(MerchantsDataListener listener) {
		merchantsDataListener = listener;
	}

	protected void start() {
		if (merchantsDataListener != null)
			merchantsDataListener.onStart();
		super.start();
	}

	protected void onSuccess(String data) {
		super.onSuccess(data);
		if (merchantsDataListener == null)
			return;
		if (id == null) {
			merchantsDataListener.onSuccess(data);
			return;
		}
		List booths = new ArrayList();
		try {
			MerStringOperator operator = new MerStringOperator(new JSONObject(data).optString("options"));
			while (operator.hasNext())
				booths.add(new Booth(new JSONObject(operator.getStringBetweenTag())));
		} catch (Exception e) {
		}
		// When no booth is parsed, including an answer that is not JSON, the result counts as a
		// failure. onFailed then also calls a ResponseListener's onFailed, after its onSuccess
		// above.
		if (booths.size() == 0)
			onFailed(data);
		else
			merchantsDataListener.onSuccess(booths);
	}

	protected void onFailed(String data) {
		super.onFailed(data);
		if (merchantsDataListener != null) {
			merchantsDataListener.onFailed();
			merchantsDataListener.onFailed(data);
		}
	}
}
