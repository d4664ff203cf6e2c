package com.dalrator.sdk.engine;

import com.dalrator.sdk.ui.module.task.BaseTask;

/**
 * A task listener that does nothing by default; onSuccess hands on the answer with its key.
 */
public class DefaultResponseListener implements BaseTask.ResponseListener {
	public void onSuccess(String data) {
		onSuccess("", data);
	}

	public void onSuccess(String transKey, Object entity) {
	}

	public void onFailed(String data) {
	}
}
