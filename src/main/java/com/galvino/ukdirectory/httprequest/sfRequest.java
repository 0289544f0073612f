package com.galvino.ukdirectory.httprequest;

import android.util.Log;

import java.io.IOException;
import java.net.URI;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * One request on the shared client: execute sends it and keeps the response body for getResult.
 */
public class sfRequest {

	private DefaultHttpClient httpClient;
	private String url;
	private String method;
	private String result;

	public sfRequest(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * A failed request is logged and leaves an empty result.
	 */
	public void execute() {
		// An anonymous subclass, so whatever method name setMethod gave, e.g. "GET" or "POST", is
		// sent as is.
		HttpRequestBase request = new HttpRequestBase() {
			@Override
			public String getMethod() {
				return method;
			}
		};
		// Reset first, so a failed call never leaves the body of an earlier one.
		result = "";
		try {
			request.setURI(URI.create(url));
			// The body is decoded with the entity's charset, or ISO-8859-1 when it names none.
			result = EntityUtils.toString(httpClient.execute(request).getEntity());
		} catch (IOException e) {
			Log.e("sfRequest", "Request failed: " + url, e);
		}
	}

	public String getResult() {
		return result;
	}
}
