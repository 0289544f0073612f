/*
 * Lazily creates one shared client holding a single DefaultHttpClient; every sfRequest from
 * createRequest is handed that same HTTP client, so all requests share it.
 */
package com.galvino.ukdirectory.httprequest;

import org.apache.http.impl.client.DefaultHttpClient;

public class sfClient {

	private static sfClient instance;
	protected DefaultHttpClient httpClient;

	private sfClient() {
		httpClient = new DefaultHttpClient();
	}

	public static sfClient getInstance() {
		if (instance == null) {
			instance = new sfClient();
		}

		return instance;
	}

	public sfRequest createRequest() {
		sfRequest request = new sfRequest(httpClient);

		return request;
	}
}
