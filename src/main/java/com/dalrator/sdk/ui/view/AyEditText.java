/*
 * Gives an EditText a single optional listener that is told after every change of its text. Both
 * constructors call init, which registers one TextWatcher whose afterTextChanged forwards to
 * whatever listener setAyEditTextChangeListener last stored.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that tells a listener after each change of its text.
 */
public class AyEditText extends EditText {

	public interface AyEditTextChangeListener {
		void onEditTextChange();
	}

	private AyEditTextChangeListener changeListener;

	public AyEditText(Context context) {
		super(context);
		init();
	}

	public AyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Runs once per instance, so each view holds exactly one watcher. The listener field is read
	 * at every change, so it may be set or replaced after construction.
	 */
	private void init() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
			        int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (changeListener != null) {
					changeListener.onEditTextChange();
				}
			}
		});
	}

	/**
	 * Replaces any earlier listener; passing null stops the notifications.
	 */
	public void setAyEditTextChangeListener(AyEditTextChangeListener listener) {
		changeListener = listener;
	}
}
