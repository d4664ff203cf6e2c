package com.dalrator.sdk.ui.module.task;

/**
 * What a request answered: whether it succeeded and the text it got.
 */
public class RequestResult {
	protected final boolean success;
	protected final String data;

	public RequestResult(boolean success, String data) {
		this.success = success;
		this.data = data;
	}
}
