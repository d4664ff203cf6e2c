package com.dalrator.sdk.ui.view;

/**
 * Called when the OK button of a dialog is pressed.
 */
public interface OnClickOKListener {
	void onClick();
}
