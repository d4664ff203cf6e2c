package com.dalrator.sdk.ui.module.task;

import android.content.Context;

/**
 * Posts one crash log, as its text.
 */
public class ErrLogTask extends BaseTask {
	public ErrLogTask(Context context) {
		super(context);
	}
}
