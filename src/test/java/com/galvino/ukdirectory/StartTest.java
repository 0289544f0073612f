/*
 * Drives TabMainActivity through Robolectric using the AppDriver helpers. The first test follows
 * the activity from setup to destroy, checking the tab bar, home screen, connectivity receiver and
 * GPS location. The second clicks tab buttons and checks which screen becomes current and which
 * button is marked.
 */
package com.galvino.ukdirectory;

import static com.galvino.ukdirectory.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.elletec.nzmbdv1.R;
import com.galvino.ukdirectory.geocode.GPSManager;
import com.galvino.ukdirectory.tab.TabBarLayout;
import com.galvino.ukdirectory.tab.TabButtonLayout;
import com.galvino.ukdirectory.tab.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * True while any receiver registered on the application matches the connectivity-change
	 * broadcast; the shadow records registerReceiver and unregisterReceiver calls, so this follows
	 * what the app has registered.
	 */
	private static boolean connectivityReceiverRegistered() {
		return shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void startShowsTabBarAndHomeScreenWatchesConnectivityAndStartsGps() {
		// setup() takes the activity through create, start, resume and visible, so whatever those
		// steps register is in place before the assertions.
		ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
		TabMainActivity main = controller.get();

		assertTrue(main.findViewById(R.id.maintabbar).isShown());
		assertTrue(shows(home()));
		assertTrue(home().findViewById(R.id.firstSearch_EditText_ID).isShown());
		assertTrue(connectivityReceiverRegistered());
		// Reading the latitude back from GPSManager shows the injected fix reached the app's
		// location state; the 1e-9 tolerance only absorbs floating-point rounding.
		gpsFix(-36.85, 174.76);
		assertEquals(-36.85, GPSManager.getLocation().getLatitude(), 1e-9);

		// Destroying the activity must undo the registration made at startup; a receiver left
		// registered would fail the next assertion.
		controller.destroy();
		assertFalse(connectivityReceiverRegistered());
	}

	@Test
	public void tabBarSwitchesBetweenHomeAndListingFormAndMarksTheSelectedButton() {
		TabMainActivity main = launch();
		TabBarLayout bar = (TabBarLayout) main.findViewById(R.id.maintabbar);
		TabButtonLayout homeButton = (TabButtonLayout) main.findViewById(R.id.home_tabbutton);
		TabButtonLayout listButton = (TabButtonLayout) main.findViewById(R.id.listBusiness_tabbutton);
		assertTrue(bar.isSelected(homeButton));

		// performClick goes through the button's click listener, the same path as a tap, so the
		// switch tested here is the tab bar's own.
		listButton.performClick();
		assertTrue(main.getCurrentActivity() instanceof TabListBusinessActivity);
		assertTrue(main.getCurrentActivity().findViewById(R.id.submitBusinessListingButton_ID).isShown());
		assertTrue(bar.isSelected(listButton));
		// The selected button is marked by having a background and the others by having none,
		// which is why both buttons are checked.
		assertNotNull(listButton.getBackground());
		assertNull(homeButton.getBackground());

		homeButton.performClick();
		// Index 0 is the home tab, the one shown at launch.
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(home().findViewById(R.id.firstSearch_EditText_ID).isShown());
		assertTrue(bar.isSelected(homeButton));
		assertNull(listButton.getBackground());
	}
}
