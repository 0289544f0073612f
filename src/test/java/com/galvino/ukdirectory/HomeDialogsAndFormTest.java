/*
 * Robolectric tests for the home screen's share and rate dialogs, the business listing form and
 * the connectivity receiver, each against a freshly launched app. Dialogs are taken from
 * ShadowDialog and their buttons are clicked through clickIn. The form is reached by pressing its
 * tab button and fetching the tab's current activity. Started intents are read from the home
 * screen's queue.
 */
package com.galvino.ukdirectory;

import static com.galvino.ukdirectory.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.elletec.nzmbdv1.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsAndFormTest {

	@Rule
	public final LaunchedApp app = new LaunchedApp();

	/**
	 * Idles the main looper after the click so that posted work and toasts land before the
	 * assertions.
	 */
	private static void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	@Test
	public void shareDialogEmailsPostsToFacebookTweetsAndCancels() {
		click(home(), R.id.shareAppButton_ID);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());

		clickIn(share, R.id.shareAppEmailButton_ID);
		// The email share is a chooser around a send intent whose text carries the download link.
		Intent email = nextStarted(home()).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.contains("http://appvendor.example/downloads_nz.html"));

		clickIn(share, R.id.shareAppFacebookButton_ID);
		// Posting to the wall is checked only by its toast; no intent is asserted.
		assertEquals("Posted successfully on your wall", ShadowToast.getTextOfLatestToast());

		clickIn(share, R.id.shareAppTwitterButton_ID);
		Intent tweet = nextStarted(home());
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertEquals("http://www.twitter.com/share?text=https://share-page.example/", tweet.getDataString());

		// The same dialog serves every button above, and cancel is the one the test expects to
		// close it.
		clickIn(share, R.id.shareAppCancelButton_ID);
		assertFalse(share.isShowing());
	}

	@Test
	public void rateDialogOpensTheStorePageOrClosesForLater() {
		click(home(), R.id.rateThisAppButton_ID);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.findViewById(R.id.rateNowButton_ID).isShown());
		clickIn(rate, R.id.rateNowButton_ID);
		Intent store = nextStarted(home());
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.elletec.nzmbdv1", store.getDataString());
		assertFalse(rate.isShowing());

		click(home(), R.id.rateThisAppButton_ID);
		rate = ShadowDialog.getLatestDialog();
		clickIn(rate, R.id.remindMeLaterButton_ID);
		assertFalse(rate.isShowing());
		// Remind-me-later only closes the dialog; the empty queue confirms nothing was started.
		assertNull(nextStarted(home()));
	}

	@Test
	public void listingFormToastsEachMissingOrInvalidFieldInOrderThenEmailsTheListingAndClears() {
		app.main.findViewById(R.id.listBusiness_tabbutton).performClick();
		TabListBusinessActivity form = (TabListBusinessActivity) app.main.getCurrentActivity();
		// field, its toast when empty, an invalid value and its toast, a valid value
		Object[][] fields = {
				{ R.id.businessListing_yourName_ET_ID, "Please enter your name.", null, null, "Ann Lee" },
				{ R.id.businessListing_yourEmail_ET_ID, "Please enter your email.", "ann@lee", "your email is not valid.", "ann@lee.example" },
				{ R.id.businessListing_yourMobile_ET_ID, "Please enter your mobile.", null, null, "021 555 0107" },
				{ R.id.businessListing_businessName_ET_ID, "Please enter business name.", null, null, "Tasman Cafe" },
				{ R.id.businessListing_businessAddress_ET_ID, "Please enter business address.", null, null, "9 Trafalgar Street" },
				{ R.id.businessListing_businessTown_ET_ID, "Please enter business town.", null, null, "Nelson" },
				{ R.id.businessListing_businessCountry_ET_ID, "Please enter business country.", null, null, "New Zealand" },
				{ R.id.businessListing_businessPostalCode_ET_ID, "Please enter business postal code.", null, null, "7010" },
				{ R.id.businessListing_businessContactNo_ET_ID, "Please enter business contact.", null, null, "03 555 0107" },
				{ R.id.businessListing_businessWebsite_ET_ID, "Please enter business website.", "http://unreachable.invalid/", "business website is not valid.", "http://www.directory-host.example/" },
				{ R.id.businessListing_businessEmail_ET_ID, "Please enter business email.", "cafe@", "business email is not valid.", "cafe@tasman.example" },
				{ R.id.businessListing_businessType_ET_ID, "Please enter business type.", null, null, "Cafes" } };
		// Each submit made while this field and all later ones are still empty must toast about
		// this field. That shows the fields are checked in table order and only the first problem
		// is reported. An invalid value gets its own toast before the valid one is typed.
		for (Object[] field : fields) {
			click(form, R.id.submitBusinessListingButton_ID);
			assertEquals(field[1], ShadowToast.getTextOfLatestToast());
			if (field[2] != null) {
				type(form, (Integer) field[0], (String) field[2]);
				click(form, R.id.submitBusinessListingButton_ID);
				assertEquals(field[3], ShadowToast.getTextOfLatestToast());
			}
			type(form, (Integer) field[0], (String) field[4]);
		}
		// No intent is started while any field is missing or invalid.
		assertNull(nextStarted(home()));

		// With all twelve fields valid, submit starts a chooser whose inner intent's text contains
		// every value, and every field is cleared afterwards.
		click(form, R.id.submitBusinessListingButton_ID);
		Intent chooser = nextStarted(home());
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String listing = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		for (Object[] field : fields) {
			assertTrue(listing.contains((String) field[4]));
			assertEquals("", ((EditText) form.findViewById((Integer) field[0])).getText().toString());
		}
	}

	@Test
	public void emailPatternNeedsNamePartsAnAtAndADottedDomain() {
		app.main.findViewById(R.id.listBusiness_tabbutton).performClick();
		TabListBusinessActivity form = (TabListBusinessActivity) app.main.getCurrentActivity();
		// Accepted: dotted and hyphenated name parts and multi-part domains. Rejected: no dot in
		// the domain, a one-letter last part, a space, or nothing before the at sign.
		assertTrue(form.validateEmail("ann.lee@mail.example.nz"));
		assertTrue(form.validateEmail("ann_lee-1@example.com"));
		assertFalse(form.validateEmail("ann@example"));
		assertFalse(form.validateEmail("ann@example.c"));
		assertFalse(form.validateEmail("ann lee@example.com"));
		assertFalse(form.validateEmail("@example.com"));
	}

	@Test
	public void connectivityReceiverTellsTheUserOnlyWhenTheConnectionIsLost() {
		ConnectivityManager connectivity = (ConnectivityManager) app.main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The default shadow network is connected, so the first broadcast must show no toast.
		app.main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(0, ShadowToast.shownToastCount());

		// A null active network is the lost-connection case that makes the receiver show its
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
	}
}
