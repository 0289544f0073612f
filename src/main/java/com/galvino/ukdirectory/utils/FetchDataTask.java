/*
 * Loads business listings for a keyword and location off the UI thread and shows them in a
 * ListView. doInBackground builds the query URL and runs a GET through an sfRequest from the
 * shared sfClient. onPostExecute, on the UI thread, parses that request's JSON with Jackson into a
 * CustomerDetailsMapping, takes the list under "customerdetail", binds it with an EfficientAdapter
 * and hides the progress bar. The response reaches onPostExecute through httpRequest, not through
 * the returned String, which is always null.
 */
package com.galvino.ukdirectory.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galvino.ukdirectory.httprequest.sfClient;
import com.galvino.ukdirectory.httprequest.sfRequest;
import com.galvino.ukdirectory.parsing.CustomerDetails;
import com.galvino.ukdirectory.parsing.CustomerDetailsMapping;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class FetchDataTask extends AsyncTask<String, Integer, String> {
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private ArrayList<CustomerDetails> customerDetailsList = null;
	private CustomerDetailsMapping customerDetailsMapping = null;
	private ProgressBar progressBar;
	private ListView listView;
	private Context context;
	private String type;
	private String location;
	private String isFrom;
	private sfRequest httpRequest;

	public FetchDataTask(ProgressBar progressBar, ListView listView,
			Context context, String type, String location, String isFrom) {
		this.progressBar = progressBar;
		this.listView = listView;
		this.context = context;
		this.type = type;
		this.location = location;
		this.isFrom = isFrom;
		httpRequest = sfClient.getInstance().createRequest();
	}

	public ArrayList<CustomerDetails> findAll() {
		return customerDetailsList;
	}

	// Encodes a query parameter value; null stays null so it is appended as "null".
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		// URLEncoder writes spaces as '+', so they are swapped for %20: "fish shop" becomes
		// "fish+shop", then "fish%20shop". A literal '+' is already %2B and is left alone.
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String url = null;
		// isFrom picks the branch; both accepted values build the same customerdetails query.
		if (isFrom.equals("tabHomeActivity")) {
			url = "http://www.directory-host.example/getURLs_nz.php?type=customerdetails&keyword="
					+ encodeParam(type) + "&location=" + encodeParam(location);
		} else if (isFrom.equals("searchtype")) {
			url = "http://www.directory-host.example/getURLs_nz.php?type=customerdetails&keyword="
					+ encodeParam(type) + "&location=" + encodeParam(location);
		}
		// Replaces spaces that are left only when encodeParam fell back to the raw value.
		url = url.replace(" ", "%20");
		Log.i("FetchDataTask", "URL=> " + url);
		try {
			httpRequest.setUrl(url);
			httpRequest.setMethod("GET");
			httpRequest.execute();
			// The mapper and factory are created only after execute returns without throwing.
			objectMapper = new ObjectMapper();
			jsonFactory = new JsonFactory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onCancelled() {
		// Hides the spinner on cancel, since onPostExecute does not run for a cancelled task.
		progressBar.setVisibility(View.GONE);
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// By Jackson's default, a JSON field with no matching public field in CustomerDetails
			// fails the mapping; parse and mapping errors are caught, leaving customerDetailsList
			// null.
			jp = jsonFactory.createJsonParser(httpRequest.getResult());
			customerDetailsMapping = objectMapper.readValue(jp, CustomerDetailsMapping.class);
			customerDetailsList = customerDetailsMapping.get("customerdetail");

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// With a null list the adapter reports 0 rows, so the ListView is emptied.
		listView.setAdapter(new EfficientAdapter(context, findAll()));
		progressBar.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(final Integer... values) {
		super.onProgressUpdate(values);
	}
}
