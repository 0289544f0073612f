package com.galvino.ukdirectory.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elletec.nzmbdv1.R;

/**
 * Handles the style of a {@link TabButtonLayout} when tapped and when selected.
 * 
 */
public class TabButtonLayout extends RelativeLayout
		implements
			View.OnTouchListener {

	private int background = R.drawable.bg_tab_button;
	private int textColorDefault;
	private int textColorHighlighted;

	private TabBarLayout tabBar;
	private TextView text;

	public TabButtonLayout(Context context) {
		super(context);
	}

	public TabButtonLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabButtonLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void registerTabBar(TabBarLayout tabBarLayout) {
		tabBar = tabBarLayout;
	}

	/**
	 * Only sets the text and colours when a child exists at index; otherwise text stays null and
	 * select or deSelect will throw.
	 */
	public void registerTextView(int index) {
		View v = this.getChildAt(index);

		if (v != null) {
			text = (TextView) this.getChildAt(index);
			textColorDefault = text.getCurrentTextColor();
			// The highlighted colour is the default packed colour value times two, so it depends
			// on the default colour's bits and can overflow the int.
			textColorHighlighted = textColorDefault * 2;
		}
	}

	/**
	 * Unlike the index overload, this one has no null check and reads the colour straight away.
	 */
	public void registerTextView(TextView textv) {
		text = textv;
		textColorDefault = text.getCurrentTextColor();
		textColorHighlighted = textColorDefault * 2;
	}

	private void changeTextColor(int color) {
		text.setTextColor(color);
	}

	public void deSelect() {
		// Resource id 0 removes the background, marking the button as not selected.
		this.setBackgroundResource(0);
		changeTextColor(textColorDefault);
	}

	public void select() {
		this.setBackgroundResource(background);
		changeTextColor(textColorHighlighted);
	}

	/**
	 * If this {@link TabButtonLayout} isn't the one currently selected, then on
	 * MotionEvent.ACTION_DOWN we change the background to show it being pushed.
	 * On MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, or
	 * MotionEvent.ACTION_OUTSIDE, we revert the background.
	 * 
	 * @param event
	 */
	private void onTouchChangeBackground(MotionEvent event) {
		int motion = event.getAction();

		if (motion == MotionEvent.ACTION_DOWN) {
			this.setBackgroundResource(background);
		} else if (motion == MotionEvent.ACTION_UP
				|| motion == MotionEvent.ACTION_CANCEL
				|| motion == MotionEvent.ACTION_OUTSIDE) {
			this.setBackgroundResource(0);
		}

		// Intentionally do not consume the click event, we want the TabBarLayout
		// to get it, so onTouch returns false.
	}

	/**
	 * Make the TabButton change to a depressed state
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// tabBar must be registered before the first touch, or this throws; the selected tab keeps
		// its background during touches.
		if (tabBar.isSelected(this) == false) {
			onTouchChangeBackground(event);
		}

		// Returning false leaves the event unconsumed so the click still reaches the TabBarLayout
		// listener.
		return false;
	}

}
