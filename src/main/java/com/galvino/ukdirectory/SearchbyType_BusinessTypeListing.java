/*
 * Lists businesses for the type and location given in the Intent extras, loaded by a FetchDataTask
 * started in onCreate. Pressing Enter in either search field starts a new FetchDataTask with the
 * current text of both fields, the first as the type and the second as the location. isFrom is
 * passed through unchanged. Back steps the shared tab group's history.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.utils.FetchDataTask;
import com.elletec.nzmbdv1.R;

public class SearchbyType_BusinessTypeListing extends Activity {

	/**
	 * The empty defaults apply only when there are no extras; when a key is missing, getString
	 * replaces the default with null.
	 */
	private String type = "", location = "";
	private EditText secondSearch_ET, firstSearch_ET;
	private RatingBar ratingBar;
	String isFrom = "";
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotels_company_listactivity);

		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_ID);

		listView = (ListView) findViewById(R.id.listView_ID);

		firstSearch_ET = (EditText) findViewById(R.id.firstSearch_EditText_ID);
		secondSearch_ET = (EditText) findViewById(R.id.secondSearch_EditText_ID);

		Bundle bund = getIntent().getExtras();
		if (bund != null) {
			type = bund.getString("type");
			location = bund.getString("location");
			isFrom = bund.getString("isFrom");
		}
		// Shows the emptyElement view whenever the list's adapter has no rows.
		listView.setEmptyView(findViewById(R.id.emptyElement));
		FetchDataTask fetchDataTask = new FetchDataTask(progressBar, listView,
				SearchbyType_BusinessTypeListing.this, type, location, isFrom);
		fetchDataTask.execute();

		secondSearch_ET.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_DOWN means one Enter press starts one fetch, not one for
				// the key-down and one for the key-up. Enter is consumed, and every other key
				// returns false so typing works normally.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:

						progressBar.setVisibility(View.VISIBLE);

						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// The window token comes from the currently focused view, which is used to
						// hide the soft keyboard.
						inputManager.hideSoftInputFromWindow(
								SearchbyType_BusinessTypeListing.this
										.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						// The typed text takes the place of the original extras for this fetch
						// only; the type and location fields keep their values.
						FetchDataTask mTask = new FetchDataTask(progressBar,
								listView,
								SearchbyType_BusinessTypeListing.this,
								firstSearch_ET.getText().toString(),
								secondSearch_ET.getText().toString(), isFrom);
						mTask.execute();
						return true;
					}
				}
				return false;
			}
		});

		// Works the same way as the second field's listener, so Enter in either field searches
		// with both fields' text.
		firstSearch_ET.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:

						progressBar.setVisibility(View.VISIBLE);

						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								SearchbyType_BusinessTypeListing.this
										.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						FetchDataTask mTask = new FetchDataTask(progressBar,
								listView,
								SearchbyType_BusinessTypeListing.this,
								firstSearch_ET.getText().toString(),
								secondSearch_ET.getText().toString(), isFrom);
						mTask.execute();
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		TabHome_GroupActivity.group.back();
	}

	@Override
	protected void onDestroy() {
		// Only calls the superclass method; there is nothing of this screen's own to release.
		super.onDestroy();
	}
}
