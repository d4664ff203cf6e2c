package com.dalrator.sdk.ui.module.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrator.sdk.engine.broker.requestprocessor.HttpParamsBuilderInterface;
import com.dalrator.sdk.engine.broker.requestprocessor.Req_DefaultHeader;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * A request to the server: POSTs its body to its URL off the main thread, with the headers of its
 * HttpParamsBuilderInterface, and answers its listener on the main thread. Tasks run one at a time;
 * executeFirst puts a task ahead of those waiting.
 */
public class BaseTask {
	public interface ResponseListener {
		void onSuccess(String data);

		void onFailed(String data);
	}

	static final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
	static final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, queue);
	static final Handler main = new Handler(Looper.getMainLooper());

	protected Context context;
	protected String url;
	protected Object body;
	protected Long templateId;
	protected String tag;
	protected boolean hideDialog = true;
	protected ResponseListener responseListener;
	protected HttpParamsBuilderInterface paramsBuilder = new Req_DefaultHeader();
	ProgressDialog dialog;

	public BaseTask(Context context) {
		this.context = context;
	}

	public void setRequestUrl(String url, Object body) {
		this.url = url;
		this.body = body;
	}

	public void hideDialog(boolean hide) {
		hideDialog = hide;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setResponseListener(ResponseListener listener) {
		responseListener = listener;
	}

	public void execute() {
		executeLast();
	}

	public void executeFirst(String tag) {
		setTag(tag);
		executeFirst();
	}

	public void executeFirst() {
		start();
		worker.prestartCoreThread();
		queue.offerFirst(run);
	}

	public void executeLast() {
		start();
		worker.execute(run);
	}

	/** Runs on the caller's thread as the task is queued. */
	protected void start() {
		if (!hideDialog && context != null)
			dialog = ProgressDialog.show(context, null, "加载中...");
	}

	/** The body as it is sent: a String as it is, anything else (JSONObject) as its text. */
	protected String getBody() {
		return body == null ? "" : body.toString();
	}

	protected void onSuccess(String data) {
		if (responseListener != null)
			responseListener.onSuccess(data);
	}

	protected void onFailed(String data) {
		if (responseListener != null)
			responseListener.onFailed(data);
	}

	final Runnable run = new Runnable() {
		public void run() {
			String data;
			boolean ok;
			try {
				HttpPost post = new HttpPost(url);
				post.setEntity(new StringEntity(getBody(), "UTF-8"));
				post.setHeader("Content-Type", "application/json; charset=utf-8");
				paramsBuilder.processHttpParams(post, templateId);
				HttpResponse response = new DefaultHttpClient().execute(post);
				data = EntityUtils.toString(response.getEntity(), "UTF-8");
				ok = response.getStatusLine().getStatusCode() == 200;
			} catch (Exception e) {
				data = e.toString();
				ok = false;
			}
			final String result = data;
			final boolean success = ok;
			main.post(new Runnable() {
				public void run() {
					if (dialog != null)
						dialog.dismiss();
					if (success)
						onSuccess(result);
					else
						onFailed(result);
				}
			});
		}
	};
}
