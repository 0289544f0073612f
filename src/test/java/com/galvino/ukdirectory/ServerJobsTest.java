/*
 * Robolectric tests of the screens that load data from the local directory server: keyword and
 * location search, search by type, About and Contact, plus the empty results when the server is
 * stopped mid-test. search types both home fields, presses enter in the chosen one and returns the
 * results screen stored under "tabhomeactivity".
 */
package com.galvino.ukdirectory;

import static com.galvino.ukdirectory.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.elletec.nzmbdv1.R;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	@Rule
	public final LaunchedApp app = new LaunchedApp();

	private static HotelsCompany_ListActivity search(int field, String type, String location) {
		type(home(), R.id.firstSearch_EditText_ID, type);
		type(home(), R.id.secondSearch_EditText_ID, location);
		enter(home(), field);
		return screen("tabhomeactivity");
	}

	@Test
	public void enterInEitherHomeFieldListsMatchesAndBackReturnsHome() {
		// Enter in either field must start the same search. Back returns to home, so the second
		// pass starts clean.
		for (int field : new int[] { R.id.firstSearch_EditText_ID, R.id.secondSearch_EditText_ID }) {
			HotelsCompany_ListActivity results = search(field, "hotel", "auckland");
			assertTrue(shows(results));
			assertEquals(1, list(results).getAdapter().getCount());
			View row = row(results, 0);
			assertEquals("Harbour View Hotel", text(row, R.id.headingText_ID));
			// The address joins street, town and postcode with a comma and a line break.
			assertEquals("12 Quay Street,\nAuckland,\n1010", text(row, R.id.addressText_ID));
			assertEquals("09 555 0101", text(row, R.id.phoneNumberText_ID));
			assertEquals("0.38 Miles", text(row, R.id.milesText_ID));
			assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);

			results.onBackPressed();
			assertTrue(shows(home()));
		}
	}

	@Test
	public void enterOnTheResultsSearchesAgainAndNoMatchShowsTheEmptyView() {
		// An empty location does not filter, so both hotels are listed.
		HotelsCompany_ListActivity results = search(R.id.firstSearch_EditText_ID, "hotel", "");
		assertEquals(List.of("Harbour View Hotel", "Kauri Lodge"), texts(results, R.id.headingText_ID));

		// The results screen has its own pair of search fields and searches again in place.
		type(results, R.id.firstSearch_EditText_ID, "plumb");
		type(results, R.id.secondSearch_EditText_ID, "auckland");
		enter(results, R.id.secondSearch_EditText_ID);
		assertEquals(List.of("Rapid Plumbing"), texts(results, R.id.headingText_ID));

		type(results, R.id.firstSearch_EditText_ID, "zebra crossing");
		enter(results, R.id.firstSearch_EditText_ID);
		// With no match the empty view shows and the progress bar is hidden, so a finished search
		// never leaves the spinner up.
		assertEquals(0, list(results).getAdapter().getCount());
		assertEquals(View.VISIBLE, results.findViewById(R.id.emptyElement).getVisibility());
		assertEquals(View.GONE, results.findViewById(R.id.progressBar_ID).getVisibility());
	}

	@Test
	public void keywordMatchesTypeNameOrKeywordsAndLocationMatchesTownCountyOrPostcode() {
		// Matching ignores case. "kauri" matches a name, "6011" matches a postcode, and "pipes"
		// matches only through keywords.
		HotelsCompany_ListActivity results = search(R.id.firstSearch_EditText_ID, "RESTAURANTS", "Wellington");
		assertEquals(List.of("Cuba Street Bistro"), texts(results, R.id.headingText_ID));
		results = search(R.id.firstSearch_EditText_ID, "kauri", "6011");
		assertEquals(List.of("Kauri Lodge"), texts(results, R.id.headingText_ID));
		results = search(R.id.firstSearch_EditText_ID, "pipes", "wellington");
		assertEquals(List.of("Hutt Valley Plumbers"), texts(results, R.id.headingText_ID));
	}

	@Test
	public void searchWhileTheServerIsDownShowsTheEmptyView() {
		// Stopping the server makes the request fail. The list then ends empty, with the empty
		// view shown instead of an error.
		app.httpServer.stop(0);
		HotelsCompany_ListActivity results = search(R.id.firstSearch_EditText_ID, "hotel", "auckland");
		assertEquals(0, list(results).getAdapter().getCount());
		assertEquals(View.VISIBLE, results.findViewById(R.id.emptyElement).getVisibility());
	}

	@Test
	public void searchByTypeListsTheServersTypesAndATapListsThatTypeInTheTypedLocation() {
		click(home(), R.id.searchByTypeButton_ID);
		SearchbyType types = screen("searchbytype");
		assertTrue(shows(types));
		assertEquals(List.of("Hotels", "Restaurants", "Plumbers"), texts(types, R.id.typeText_ID));

		type(types, R.id.secondSearch_EditText_ID, "wellington");
		// Position 2 is Plumbers, and the location comes from the field on the types screen, not
		// from home.
		list(types).performItemClick(null, 2, 2);
		idle();
		HotelsCompany_ListActivity results = screen("tabhomeactivity");
		assertTrue(shows(results));
		assertEquals(List.of("Hutt Valley Plumbers"), texts(results, R.id.headingText_ID));
	}

	@Test
	public void aboutShowsTheServersPageAndHidesTheProgressBar() throws Exception {
		click(home(), R.id.aboutButton_ID);
		About about = screen("about");
		assertTrue(shows(about));
		// About loads on a plain thread, so waitFor polls until the page text appears, for up to
		// about five seconds.
		waitFor(() -> text(about.getWindow().getDecorView(), R.id.aboutUsTxt_ID).startsWith("About the Business Directory"));
		assertEquals(View.GONE, about.findViewById(R.id.progressbar_ID).getVisibility());
	}

	@Test
	public void contactButtonsUseThePhoneWebsiteAndEmailFromTheServer() {
		click(home(), R.id.contactButton_ID);
		Contact contact = screen("contact");
		assertTrue(shows(contact));

		click(contact, R.id.callUsButton_ID);
		Intent call = nextStarted(contact);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone, website and email here come from the server's contact data.
		assertEquals("tel:09 555 0100", call.getDataString());

		click(contact, R.id.websiteButton_ID);
		Intent website = nextStarted(contact);
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://www.directory-app.example", website.getDataString());

		click(contact, R.id.emailButton_ID);
		Intent email = nextStarted(contact).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "info@directory-app.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void contactWebsiteButtonStartsNothingWhenTheServerGaveNoWebsite() {
		// With the server stopped there is no website, and the button starts nothing rather than
		// an empty link.
		app.httpServer.stop(0);
		click(home(), R.id.contactButton_ID);
		Contact contact = screen("contact");
		click(contact, R.id.websiteButton_ID);
		assertNull(nextStarted(contact));
	}
}
