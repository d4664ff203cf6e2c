package com.dalrator.sdk.ui.module.task;

import android.content.Context;

/**
 * A task whose body is JSON (a JSONObject, or nothing).
 */
public class Task_Body_JsonEntity extends BaseTask {
	public Task_Body_JsonEntity(Context context) {
		super(context);
	}
}
