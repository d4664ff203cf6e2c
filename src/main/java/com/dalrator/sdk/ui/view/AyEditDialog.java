package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog asking for a message and a price.
 */
public class AyEditDialog extends AlertDialog {

	/** the dialog being shown */
	public static AyEditDialog openningDialog;
	private static String editInfo;
	private Object object;

	private AyEditDialog(Context context) {
		super(context);
	}

	/** the message entered in the last dialog closed with OK */
	public static String getEditInfo() {
		return editInfo;
	}

	/** the price entered (a Double) */
	public Object getObject() {
		return object;
	}

	/**
	 * Shows a dialog with a message field and a price field. OK keeps the
	 * message for getEditInfo() and the price for getObject() (empty counts as
	 * 0.0), then calls the listener.
	 */
	public static void showBiddingDialog(Context context,
	        final OnClickOKListener listener) {
		final AyEditDialog dialog = new AyEditDialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText messageEdit = new EditText(context);
		messageEdit.setHint("留言");
		final EditText priceEdit = new EditText(context);
		priceEdit.setHint("价格");
		priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER
		        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		layout.addView(messageEdit);
		layout.addView(priceEdit);
		dialog.setView(layout);
		dialog.setButton(BUTTON_POSITIVE, "确定",
		        new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface d, int which) {
				        editInfo = messageEdit.getText().toString();
				        String price = priceEdit.getText().toString();
				        if (price.equals("")) {
					        dialog.object = Double.valueOf(0.0);
				        } else {
					        dialog.object = Double.valueOf(price);
				        }
				        listener.onClick();
			        }
		        });
		dialog.setButton(BUTTON_NEGATIVE, "取消",
		        (DialogInterface.OnClickListener) null);
		openningDialog = dialog;
		dialog.show();
	}
}
