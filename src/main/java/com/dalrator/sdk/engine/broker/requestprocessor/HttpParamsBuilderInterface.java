package com.dalrator.sdk.engine.broker.requestprocessor;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpPost;

/**
 * Puts the parameters of a request (headers, and for some the body) on it.
 */
public interface HttpParamsBuilderInterface {
	void processHttpParams(HttpURLConnection urlConnection, Long templateId);

	void processHttpParams(HttpPost httppost, Long templateId);
}
