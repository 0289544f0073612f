package com.galvino.ukdirectory.tab;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvino.ukdirectory.TabHomeActivity;

import java.util.ArrayList;

/**
 * The Home tab: hosts TabHomeActivity and the screens opened from it, keeping the views shown so
 * that back steps through them inside the tab.
 */
public class TabHome_GroupActivity extends ActivityGroup {

	/**
	 * Set on each onCreate, so it always holds the newest instance; screens in the tab reach the
	 * group through it.
	 */
	public static TabHome_GroupActivity group;

	private ArrayList<View> history;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		history = new ArrayList<View>();
		group = this;

		View view = getLocalActivityManager().startActivity("TabHomeActivity",
				new Intent(this, TabHomeActivity.class)).getDecorView();
		replaceView(view);
	}

	/**
	 * Shows the view and remembers it as the newest screen of the tab.
	 */
	public void replaceView(View view) {
		// Every call adds an entry, even for the same view again, so each entry costs one back.
		history.add(view);
		setContentView(view);
	}

	/**
	 * Shows the previous screen; on the first screen it finishes the tab.
	 */
	public void back() {
		// The first screen is never removed; with only it left, back finishes the tab instead.
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
