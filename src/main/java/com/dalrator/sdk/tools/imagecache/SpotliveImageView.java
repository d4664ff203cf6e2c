/*
 * Shows the default drawable at once, then fetches the picture on a new thread with the default
 * request headers and decodes it. The bitmap is posted to the main thread, where views may be
 * changed. It is shown only if the view's url is still the same.
 */
package com.dalrator.sdk.tools.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalrator.sdk.engine.broker.requestprocessor.Req_DefaultHeader;
import com.dalrator.sdk.helpers.PostImageState;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image view that shows its default drawable, then the picture it loads from the server.
 */
public class SpotliveImageView extends ImageView {
	/**
	 * Bound to the main looper so bitmaps from the loading threads reach the view on the UI
	 * thread.
	 */
	static final Handler main = new Handler(Looper.getMainLooper());
	String currentUrl;

	public SpotliveImageView(Context context) {
		super(context);
	}

	public SpotliveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads url with the default request headers when hasImage is "true"; the last url set wins.
	 */
	public void setImageUrl(String hasImage, final String url, PostImageState pis, Object listener,
			int defaultRes, boolean showDefault) {
		setImageResource(defaultRes);
		// Recorded before the thread starts, so a later call with another url makes this load's
		// bitmap be dropped.
		currentUrl = url;
		if (!"true".equals(hasImage) || url == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					new Req_DefaultHeader().processHttpParams(connection, null);
					InputStream in = connection.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					main.post(new Runnable() {
						public void run() {
							// A failed decode gives null, and the default drawable then stays.
							if (bitmap != null && url.equals(currentUrl))
								setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
