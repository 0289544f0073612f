package com.galvino.ukdirectory.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar of {@link TabButtonLayout}s: a tapped button becomes the selected one and its view id is
 * passed to the {@link OnTabChangedListener}.
 */
public class TabBarLayout extends LinearLayout implements View.OnClickListener {

	public interface OnTabChangedListener {
		void onTabChanged(int tabId);
	}

	private OnTabChangedListener onTabChangedListener;
	private TabButtonLayout selectedTab;

	public TabBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		onTabChangedListener = listener;
	}

	/**
	 * The old tab is deselected before the new one is selected, so at most one shows as selected.
	 * Choosing the same tab again deselects it, then selects it.
	 */
	public void selectTab(TabButtonLayout tab) {
		if (selectedTab != null) {
			selectedTab.deSelect();
		}
		selectedTab = tab;
		tab.select();
	}

	public boolean isSelected(TabButtonLayout tab) {
		return tab == selectedTab;
	}

	/**
	 * Every view using this listener must be a TabButtonLayout, and the listener must be set
	 * before the first tap.
	 */
	public void onClick(View v) {
		selectTab((TabButtonLayout) v);
		onTabChangedListener.onTabChanged(v.getId());
	}
}
