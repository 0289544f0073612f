/*
 * Shows a list whose contents are loaded by a FetchDataTask_SearchbyType started once in onCreate.
 * The task receives the progress bar, the list, this activity and the search field.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.utils.FetchDataTask_SearchbyType;
import com.elletec.nzmbdv1.R;

public class SearchbyType extends Activity {

	private ListView listView;
	private EditText secondSearch_ET;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchbytype);

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_ID);

		listView = (ListView) findViewById(R.id.listView_ID);

		secondSearch_ET = (EditText) findViewById(R.id.secondSearch_EditText_ID);

		// Shows the emptyElement view whenever the list's adapter has no rows.
		listView.setEmptyView(findViewById(R.id.emptyElement));
		FetchDataTask_SearchbyType fetchDataTask = new FetchDataTask_SearchbyType(
				progressBar, listView, this, secondSearch_ET);
		fetchDataTask.execute();
	}

	@Override
	public void onBackPressed() {
		// Back steps the shared tab group's history instead of simply finishing this activity.
		TabHome_GroupActivity.group.back();
	}
}
