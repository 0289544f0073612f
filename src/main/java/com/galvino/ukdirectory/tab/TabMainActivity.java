/*
 * Hosts two tabs, home and list business, in a TabHost and drives them from a custom TabBarLayout
 * instead of the standard indicators. Each TabButtonLayout is its own touch listener for the
 * pressed look, and its click reaches the tab bar because that listener returns false. The tab bar
 * reports the chosen button id back through onTabChanged, which switches the hosted tab. A
 * connectivity receiver stays registered for the activity's lifetime.
 */
package com.galvino.ukdirectory.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TabHost;

import com.galvino.ukdirectory.TabListBusinessActivity;
import com.galvino.ukdirectory.utils.InternetAvalibility;
import com.elletec.nzmbdv1.R;

public class TabMainActivity extends TabActivity implements TabBarLayout.OnTabChangedListener {
	private static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private TabHost tabHost;
	private TabBarLayout tabBar;
	private TabButtonLayout homeTabButton, listBusenessTabButton;
	private InternetAvalibility internetAvalibility;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain_activity);

		internetAvalibility = new InternetAvalibility();
		// The receiver hears connectivity changes from create to destroy, and onDestroy
		// unregisters it.
		IntentFilter filter = new IntentFilter(ACTION);
		registerReceiver(internetAvalibility, filter);

		tabHost = getTabHost();

		// start First Tab
		Intent intent = new Intent(this, TabHome_GroupActivity.class);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("HomeTab")
				.setIndicator("HomeTab").setContent(intent);
		tabHost.addTab(tabSpec);

		// start Second Tab
		intent = new Intent(this, TabListBusinessActivity.class);
		tabSpec = tabHost.newTabSpec("ListBusinessTab")
				.setIndicator("ListBusinessTab").setContent(intent);
		tabHost.addTab(tabSpec);

		// Tab indices follow addTab order: 0 is home and 1 is list business, which is what
		// onTabChanged relies on.
		tabHost.setCurrentTab(0);
		// Views must be found before setListeners and setupTabBar use them.
		findViews();
		setListeners();
		setupTabBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(internetAvalibility);
	}

	private void findViews() {
		tabBar = (TabBarLayout) findViewById(R.id.maintabbar);
		homeTabButton = (TabButtonLayout) findViewById(R.id.home_tabbutton);
		listBusenessTabButton = (TabButtonLayout) findViewById(R.id.listBusiness_tabbutton);
	}

	private void setListeners() {
		tabBar.setOnTabChangedListener(this);
		homeTabButton.setOnTouchListener(homeTabButton);
		homeTabButton.setOnClickListener(tabBar);
		listBusenessTabButton.setOnTouchListener(listBusenessTabButton);
		listBusenessTabButton.setOnClickListener(tabBar);
	}

	private void setupTabBar() {
		// Index 1 is the button's second child, which is taken as its label TextView.
		homeTabButton.registerTextView(1);
		homeTabButton.registerTabBar(tabBar);
		listBusenessTabButton.registerTextView(1);
		listBusenessTabButton.registerTabBar(tabBar);

		// Tell the TabBar this is the selected tab
		tabBar.selectTab(homeTabButton);
	}

	public void onTabChanged(int tabId) {
		// Maps a button view id to a tab index; any other id is ignored.
		switch (tabId) {
			case R.id.home_tabbutton :
				tabHost.setCurrentTab(0);
				break;
			case R.id.listBusiness_tabbutton :
				tabHost.setCurrentTab(1);
				break;
		}
	}

	/**
	 * Takes a tab index directly, not a button id.
	 */
	public void launchActivity(int activityId) {
		tabHost.setCurrentTab(activityId);
	}
}
