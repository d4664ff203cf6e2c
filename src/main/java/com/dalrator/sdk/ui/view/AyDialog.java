package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Simple message dialogs.
 */
public class AyDialog {

	public static void showSimpleMsgOnlyOk(Context context, String msg) {
		showSimpleMsgOnlyOk(context, msg, null);
	}

	/** Shows msg with one OK button; OK calls the listener when one is given. */
	public static void showSimpleMsgOnlyOk(Context context, String msg,
	        final OnClickOKListener listener) {
		new AlertDialog.Builder(context).setMessage(msg)
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
				        if (listener != null) {
					        listener.onClick();
				        }
			        }
		        }).show();
	}

	/** Asks whether to call phone; OK opens the dialer with the number. */
	public static void showCallPhoneDialog(final Context context,
	        final String phone) {
		new AlertDialog.Builder(context).setMessage("拨打电话 " + phone + " ?")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
				        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				                .parse("tel:" + phone));
				        context.startActivity(intent);
			        }
		        }).setNegativeButton("取消", null).show();
	}
}
