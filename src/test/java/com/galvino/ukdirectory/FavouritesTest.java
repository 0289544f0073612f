/*
 * Robolectric tests for the business details screen, the favourites store and the favourites list,
 * each run against a freshly launched app, the local directory server and a set GPS position.
 * details reaches a details screen the way a user does. callAndRouteWithNoAppsThenNoFix checks
 * that the call and route buttons fail quietly. The last test calls DBHandler directly instead of
 * going through screens.
 */
package com.galvino.ukdirectory;

import static com.galvino.ukdirectory.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.elletec.nzmbdv1.R;
import com.galvino.database.DBContentData;
import com.galvino.database.DBHandler;
import com.galvino.ukdirectory.geocode.GPSManager;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * This rule sets the GPS position -36.8485,174.7633, which is the start point expected in the
	 * route link and behind every distance asserted here.
	 */
	@Rule
	public final LaunchedApp app = new LaunchedApp();

	/** Searches from the home screen and opens the details of the result at position. */
	private static MoreInfo details(String type, String location, int position) {
		type(home(), R.id.firstSearch_EditText_ID, type);
		type(home(), R.id.secondSearch_EditText_ID, location);
		enter(home(), R.id.firstSearch_EditText_ID);
		// The results screen is kept under the id "tabhomeactivity", not the home screen's
		// "TabHomeActivity". Tapping a row's address button opens the details under "show_cit".
		row(screen("tabhomeactivity"), position).findViewById(R.id.addressButton_ID).performClick();
		idle();
		return screen("show_cit");
	}

	/** With no app to call or route, then with no GPS fix: the screen stays and starts nothing. */
	private static void callAndRouteWithNoAppsThenNoFix(Activity screen) {
		// With activity checking on, starting an intent that nothing can handle throws. This
		// checks that the call and route buttons survive a missing dialer or maps app and leave
		// the screen as it was.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(screen, R.id.callUsButton_ID);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(screen, R.id.routeButton_ID);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// Clearing GPSManager's static location recreates the state before any position arrives,
		// when the route button has no start point.
		ReflectionHelpers.setStaticField(GPSManager.class, "location", null);
		click(screen, R.id.routeButton_ID);
		assertNull(nextStarted(screen));
		assertTrue(shows(screen));
	}

	@Test
	public void detailsShowTheBusinessAndStartCallWebsiteEmailAndRoute() {
		MoreInfo details = details("hotel", "auckland", 0);
		assertTrue(shows(details));
		View page = details.getWindow().getDecorView();
		assertEquals("Harbour View Hotel", text(page, R.id.headingText_ID));
		assertEquals("12 Quay Street,\nAuckland,\n1010", text(page, R.id.addressText_ID));
		assertEquals("09 555 0101", text(page, R.id.phoneNumberText_ID));
		// From -36.8485,174.7633 to the business at -36.8442,174.7676 is about 0.61 km, or 0.3806
		// miles, shown rounded to two decimals.
		assertEquals("0.38 Miles", text(page, R.id.milesText_ID));
		assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);

		click(details, R.id.callUsButton_ID);
		// Call asks first: nothing is started until the dialog's positive button is pressed.
		assertNull(nextStarted(details));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to make call?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent call = nextStarted(details);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:09 555 0101", call.getDataString());

		click(details, R.id.websiteButton_ID);
		assertEquals("http://www.harbourview.example", nextStarted(details).getDataString());

		click(details, R.id.emailButton_ID);
		// The email goes out wrapped in a chooser, so the addressed intent is read from its
		// EXTRA_INTENT.
		Intent email = nextStarted(details).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "stay@harbourview.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		click(details, R.id.routeButton_ID);
		Intent route = nextStarted(details);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("http://maps.google.com/maps?saddr=-36.8485,174.7633&daddr=-36.8442,174.7676",
				route.getDataString());
		// The route is bound to one maps package, which is why the guarded path for a device
		// without it is checked below.
		assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());

		callAndRouteWithNoAppsThenNoFix(details);
	}

	@Test
	public void addToFavouritesStoresOnceAndRefusesTheSameBusinessAgainLaterToo() {
		MoreInfo details = details("hotel", "auckland", 0);
		click(details, R.id.addToFavouritesButton_ID);
		assertEquals("Harbour View Hotel has been added in your favourite.", ShadowToast.getTextOfLatestToast());
		click(details, R.id.addToFavouritesButton_ID);
		assertEquals("Harbour View Hotel has been already added to your favourites.", ShadowToast.getTextOfLatestToast());

		// A second launch replaces the group and its screens but not the database. The refusal
		// here therefore proves the duplicate check reads stored rows, and the count of one
		// confirms nothing was added.
		launch();
		click(details("harbour", "", 0), R.id.addToFavouritesButton_ID);
		assertEquals("Harbour View Hotel has been already added to your favourites.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new DBHandler(RuntimeEnvironment.getApplication()).readFavouriteDbFieldValues().size());
	}

	@Test
	public void favouritesListTheStoredBusinessesAndDeletingOneShowsTheListWithoutIt() {
		click(home(), R.id.favouritesButton_ID);
		Favourites favourites = screen("favourites");
		assertTrue(shows(favourites));
		assertEquals(0, list(favourites).getAdapter().getCount());
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.emptyElement).getVisibility());
		favourites.onBackPressed();

		click(details("hotel", "", 0), R.id.addToFavouritesButton_ID);
		// Each back pops one view from the group's history. Home stays alive underneath, so the
		// next search can start from it while another screen shows.
		TabHome_GroupActivity.group.back();
		click(details("restaurant", "wellington", 0), R.id.addToFavouritesButton_ID);
		TabHome_GroupActivity.group.back();
		TabHome_GroupActivity.group.back();

		click(home(), R.id.favouritesButton_ID);
		favourites = screen("favourites");
		// Rows come back in the order they were added, and the first shows the same 0.38 Miles as
		// its search result.
		assertEquals(List.of("Harbour View Hotel", "Cuba Street Bistro"), texts(favourites, R.id.headingText_ID));
		assertEquals("0.38 Miles", text(row(favourites, 0), R.id.milesText_ID));

		row(favourites, 0).findViewById(R.id.addressButton_ID).performClick();
		idle();
		MoreInfoFavourites stored = screen("moreinfofavouri");
		assertTrue(shows(stored));
		assertEquals("Harbour View Hotel", text(stored.getWindow().getDecorView(), R.id.headingText_ID));
		callAndRouteWithNoAppsThenNoFix(stored);
		// On the stored-details screen the favourites button deletes instead of adding, then the
		// list screen returns without the deleted row.
		click(stored, R.id.addToFavouritesButton_ID);
		assertEquals("Harbour View Hotel has been successfully Deleted!", ShadowToast.getTextOfLatestToast());
		favourites = screen("favourites");
		assertTrue(shows(favourites));
		assertEquals(List.of("Cuba Street Bistro"), texts(favourites, R.id.headingText_ID));
	}

	@Test
	public void storeInsertsReadsAndDeletesAllRowsOfTheOneTable() {
		DBHandler store = new DBHandler(RuntimeEnvironment.getApplication());
		// On an empty table deleteAllRecord reports false, so its result says whether any row was
		// removed.
		assertFalse(store.deleteAllRecord());
		assertTrue(store.readAllDbFieldValues().isEmpty());

		// The insert returns a value above zero. Its argument order differs from the getter order:
		// bname is the fifth value and rating the nineteenth.
		assertTrue(store.insertAllDbFieldValues("7", "Ann", "ann@example.com", "021", "Lodge", "1 Road", "Nelson",
				"NZ", "7010", "-41.27", "173.28", "03 555", "http://lodge.example", "stay@lodge.example", "Hotels",
				"rooms", "gold", "1", "4", "active", "premium", "2013-01-01", "2.5") > 0);
		// The ten-value favourite insert writes to the same table, so both readers see both rows,
		// with this one second.
		store.insertFavouriteFieldValues("8", "3.0", "2 Street", "04 555", "1.25", "Bistro", "-41.29", "174.78",
				"http://bistro.example", "eat@bistro.example");

		List<DBContentData> rows = store.readAllDbFieldValues();
		assertEquals(2, rows.size());
		DBContentData full = rows.get(0);
		assertEquals("7", full.getBid());
		assertEquals("Lodge", full.getBname());
		assertEquals("1 Road", full.getBaddress());
		assertEquals("03 555", full.getBcontact());
		assertEquals("4", full.getRating());
		assertEquals("-41.27", full.getBlatitude());
		assertEquals("173.28", full.getBlongitude());
		assertEquals("http://lodge.example", full.getBwebsite());
		assertEquals("stay@lodge.example", full.getBemail());
		assertEquals("2.5", full.getCalculatedMilles());
		assertEquals("Bistro", store.readFavouriteDbFieldValues().get(1).getBname());

		assertFalse(store.deleteSingleRecord("unknown"));
		assertTrue(store.deleteAllRecord());
		assertTrue(store.readAllDbFieldValues().isEmpty());
	}
}
