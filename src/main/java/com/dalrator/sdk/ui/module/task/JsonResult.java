package com.dalrator.sdk.ui.module.task;

import org.json.JSONObject;

/**
 * A result whose content is a JSON object.
 */
public class JsonResult extends RequestResult {
	public JsonResult(boolean success, String data) {
		super(success, data);
	}

	public boolean getJGsonResultSuccess() {
		return success;
	}

	/** The content, or null when the answer is not a JSON object. */
	public JSONObject getResponseContentJson() {
		try {
			return new JSONObject(data);
		} catch (Exception e) {
			return null;
		}
	}
}
