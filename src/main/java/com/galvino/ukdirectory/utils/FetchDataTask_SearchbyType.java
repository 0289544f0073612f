/*
 * Fetches the business-type list over HTTP, parses it as JSON and fills a ListView whose rows open
 * a listing screen inside a tab group. doInBackground only sends the request and creates the
 * Jackson objects. onPostExecute then runs on the UI thread: it reads that same request's result,
 * maps it, takes the list under "businesstype", installs the adapter, hides the progress bar and
 * wires the row clicks. The parsed list is kept in a field, so findAll and the click handler read
 * the same data.
 */
package com.galvino.ukdirectory.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galvino.ukdirectory.HotelsCompany_ListActivity;
import com.galvino.ukdirectory.httprequest.sfClient;
import com.galvino.ukdirectory.httprequest.sfRequest;
import com.galvino.ukdirectory.parsing.SearchbyTypeData;
import com.galvino.ukdirectory.parsing.SearchbyTypeDataMapping;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * No progress is published, and doInBackground returns null, so the result handed to onPostExecute
 * is always null.
 */
public class FetchDataTask_SearchbyType extends AsyncTask<String, Integer, String> {

	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;

	private sfRequest httpRequest;
	private ProgressBar progressBar;
	private ListView listView;
	private Context context;
	private EditText secondSearch_ET;

	private ArrayList<SearchbyTypeData> searchbyTypeDataList = null;
	private SearchbyTypeDataMapping searchbyTypeDataMapping = null;

	public FetchDataTask_SearchbyType(ProgressBar progressBar,
			ListView listView, Context context, EditText secondSearch_ET) {
		this.progressBar = progressBar;
		this.listView = listView;
		this.context = context;
		this.secondSearch_ET = secondSearch_ET;

		// One request object is created per task and shared by doInBackground and onPostExecute.
		httpRequest = sfClient.getInstance().createRequest();
	}

	/**
	 * Returns null until onPostExecute has parsed the response without error.
	 */
	public ArrayList<SearchbyTypeData> findAll() {
		return searchbyTypeDataList;
	}

	@Override
	protected String doInBackground(String... params) {
		// The URL is fixed, so any params passed to execute are ignored.
		final String URL = "http://www.directory-service.example/getURLs_nz.php?type=businesstype";

		httpRequest.setUrl(URL);
		httpRequest.setMethod("GET");
		// onPostExecute later calls getResult on this same object, so the response must be stored
		// on it once this call returns.
		httpRequest.execute();

		// These are created only here, so onPostExecute depends on doInBackground having
		// completed.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
		return null;
	}

	@Override
	protected void onCancelled() {
		// When the task is cancelled, onPostExecute does not run, so the list gets no adapter or
		// click handler.
		progressBar.setVisibility(View.GONE);

		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {

		try {
			jp = jsonFactory.createJsonParser(httpRequest.getResult());
			searchbyTypeDataMapping = objectMapper.readValue(jp, SearchbyTypeDataMapping.class);
			// Any exception other than these two is not caught, and after either of these two,
			// searchbyTypeDataList stays null and the adapter below receives null.
			searchbyTypeDataList = searchbyTypeDataMapping.get("businesstype");
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		listView.setAdapter(new EfficientAdapter_SearchByType(context,
				findAll()));

		progressBar.setVisibility(View.GONE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Get the item that was clicked
				Intent intent = new Intent(context, HotelsCompany_ListActivity.class);
				// The heading is read from the parsed list at click time, so the position must index
				// the same list the adapter was built from.
				intent.putExtra("type", searchbyTypeDataList.get(position).heading);
				// The location is read from the text field at click time, not when the task
				// started.
				intent.putExtra("location", secondSearch_ET.getText().toString());
				intent.putExtra("isFrom", "searchtype");
				
				// Starts the listing under the id "tabhomeactivity" with CLEAR_TOP, then swaps its
				// window's view into the shared static tab group.
				View view2 = TabHome_GroupActivity.group.getLocalActivityManager().startActivity(
						"tabhomeactivity",
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				TabHome_GroupActivity.group.replaceView(view2);

			}
		});

		super.onPostExecute(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

}
