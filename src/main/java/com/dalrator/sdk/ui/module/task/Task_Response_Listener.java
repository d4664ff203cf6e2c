package com.dalrator.sdk.ui.module.task;

/**
 * A task listener that takes either answer as one JsonResult.
 */
public abstract class Task_Response_Listener implements BaseTask.ResponseListener {
	public abstract void response(RequestResult result);

	public void onSuccess(String data) {
		response(new JsonResult(true, data));
	}

	public void onFailed(String data) {
		response(new JsonResult(false, data));
	}
}
