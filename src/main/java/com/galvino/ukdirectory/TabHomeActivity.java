/*
 * Runs the home tab of a tabbed directory app: two search fields, a set of feature buttons, and a
 * share dialog, all shown inside the host group held in TabHome_GroupActivity.group. Pressing
 * Enter in either field hides the keyboard and starts HotelsCompany_ListActivity with both fields'
 * text as extras. Button clicks go to onClickFeature, which swaps in another embedded screen,
 * opens the share dialog or starts the rating flow. The static group must already be set before
 * any of these handlers run, because every screen change is pushed through its local activity
 * manager.
 */
package com.galvino.ukdirectory;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galvino.ukdirectory.geocode.GPSManager;
import com.galvino.ukdirectory.httprequest.sfClient;
import com.galvino.ukdirectory.httprequest.sfRequest;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.utils.AppRater;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.elletec.nzmbdv1.R;

public class TabHomeActivity extends ActivityGroup {

	/**
	 * Created in onCreate and used only by the share dialog's Facebook button, so the dialog
	 * always finds it ready.
	 */
	private Facebook mFacebook;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	private EditText firstSearch_ET;
	private EditText secondSearch_ET;
	private sfRequest httpRequest;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tabhome_activity);
		firstSearch_ET = (EditText) findViewById(R.id.firstSearch_EditText_ID);
		secondSearch_ET = (EditText) findViewById(R.id.secondSearch_EditText_ID);

		GPSManager gps = new GPSManager(this);
		gps.start();

		httpRequest = sfClient.getInstance().createRequest();
		mFacebook = new Facebook(APP_ID);

		// Returns true only on key-down of Enter so that event is consumed; every other key and
		// every key-up return false, so normal typing still reaches the EditText.
		secondSearch_ET.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						// Enter hides the keyboard and starts the search.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// Uses the window token of whichever view has focus, which is the field
						// that received Enter.
						imm.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						// Both extras are read from both fields whichever one was pressed, so an
						// empty field sends an empty string, not a missing extra.
						Intent intentList = new Intent(TabHomeActivity.this,
								HotelsCompany_ListActivity.class);
						intentList.putExtra("type", firstSearch_ET.getText()
								.toString());
						intentList.putExtra("location", secondSearch_ET
								.getText().toString());
						intentList.putExtra("isFrom", "tabHomeActivity");

						// The list runs under the id "tabhomeactivity" in the group's local
						// activity manager, and its decor view replaces the group's current
						// content, so results appear inside the home tab instead of as a separate
						// screen.
						View window = TabHome_GroupActivity.group
								.getLocalActivityManager()
								.startActivity("tabhomeactivity",
										intentList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
								.getDecorView();
						TabHome_GroupActivity.group.replaceView(window);
						return true;
					}
				}
				return false;
			}
		});

		// Same handling as the second field, so a search starts the same way from either field.
		firstSearch_ET.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						// Enter hides the keyboard and starts the search.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						Intent intentList = new Intent(TabHomeActivity.this,
								HotelsCompany_ListActivity.class);
						intentList.putExtra("type", firstSearch_ET.getText()
								.toString());
						intentList.putExtra("location", secondSearch_ET
								.getText().toString());
						// Both fields add the same "isFrom", which FetchDataTask needs to build
						// the search URL.
						intentList.putExtra("isFrom", "tabHomeActivity");
						View window = TabHome_GroupActivity.group
								.getLocalActivityManager()
								.startActivity("tabhomeactivity",
										intentList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
								.getDecorView();
						TabHome_GroupActivity.group.replaceView(window);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * ActivityGroup and LocalActivityManager are deprecated platform APIs, and this method relies
	 * on them for every screen change.
	 */
	@SuppressWarnings("deprecation")
	public void onClickFeature(View view) {
		// Dispatches on the clicked view's id; an id with no case here does nothing.
		switch (view.getId()) {

		case R.id.searchByTypeButton_ID:

			Intent intentSearchByType = new Intent(TabHomeActivity.this,
					SearchbyType.class);
			View windowSearchByType = TabHome_GroupActivity.group
					.getLocalActivityManager()
					.startActivity("searchbytype",
							intentSearchByType.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			TabHome_GroupActivity.group.replaceView(windowSearchByType);

			break;

		case R.id.favouritesButton_ID:

			Intent intentfavourites = new Intent(TabHomeActivity.this, Favourites.class);
			View windowfavourites = TabHome_GroupActivity.group
					.getLocalActivityManager()
					.startActivity("favourites",
							intentfavourites.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			TabHome_GroupActivity.group.replaceView(windowfavourites);

			break;

		case R.id.shareAppButton_ID:

			// The dialog is built on getParent(), the hosting group activity, because this
			// activity is embedded and has no window of its own to attach a dialog to.
			final Dialog dialog = new Dialog(getParent(),
					R.style.Share_Dialog);
			dialog.setContentView(R.layout.dialog_shareapp);

			Button emailButton = (Button) dialog
					.findViewById(R.id.shareAppEmailButton_ID);
			Button facebookButton = (Button) dialog
					.findViewById(R.id.shareAppFacebookButton_ID);
			Button twitterButton = (Button) dialog
					.findViewById(R.id.shareAppTwitterButton_ID);
			Button cancelButton = (Button) dialog
					.findViewById(R.id.shareAppCancelButton_ID);

			emailButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent emailApp = new Intent(Intent.ACTION_SEND);
					// A single empty recipient leaves the address for the user to fill in the
					// email app.
					emailApp.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { "" });
					emailApp.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Try this App. It\u00eds Really Productive !");
					emailApp.putExtra(
							android.content.Intent.EXTRA_TEXT,
							Html.fromHtml(
									"Found this interesting Mobile Bussiness Directory app on the App Store. Download Link Is: <br> <br>"
											+ "<a href="
											+"http://appvendor.example/downloads_nz.html"
											+ ">"
											+ "http://appvendor.example/downloads_nz.html"
											+ "</a>"));
					// The message/rfc822 type limits the chooser to apps that handle email.
					emailApp.setType("message/rfc822");

					startActivity(Intent.createChooser(emailApp,
									"Choose an Email client :"));

				}
			});

			facebookButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Log.d("Tests", "Testing graph API wall post");
					try {
						Bundle parameters = new Bundle();
						parameters.putString("message", "FacebookMessage");
						parameters
								.putString("link",
										"https://share-page.example/");
						// The feed dialog is shown on the parent activity and reports to
						// LoginDialogListener; any exception is printed and otherwise ignored.
						mFacebook.dialog(getParent(), "feed", parameters,
								new LoginDialogListener());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			twitterButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					String base = "http://www.twitter.com/share?";
					String text = "https://share-page.example/";
					// The share URL is built by plain concatenation into a "text" query parameter
					// and opened with ACTION_VIEW.
					String url = base + "text=" + text;

					intent.setData(Uri.parse(url));
					startActivity(intent);
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Only Cancel dismisses the dialog; the email, Facebook and share buttons
					// leave it open behind the app they start.
					dialog.dismiss();
				}
			});

			dialog.show();
			break;

		case R.id.rateThisAppButton_ID:
				AppRater.app_launched(getParent());
			break;

		case R.id.aboutButton_ID:

			// Unlike the search, favourites and type screens, About and Contact are started
			// without FLAG_ACTIVITY_CLEAR_TOP.
			Intent intentAbout = new Intent(TabHomeActivity.this, About.class);
			View windowAbout = TabHome_GroupActivity.group
					.getLocalActivityManager()
					.startActivity("about", intentAbout).getDecorView();
			TabHome_GroupActivity.group.replaceView(windowAbout);
			break;

		case R.id.contactButton_ID:

			Intent intent = new Intent(TabHomeActivity.this, Contact.class);
			View window = TabHome_GroupActivity.group.getLocalActivityManager()
					.startActivity("contact", intent).getDecorView();
			TabHome_GroupActivity.group.replaceView(window);
			break;
		}
	}

	/**
	 * Only a completed post gives feedback, a long toast; Facebook errors, dialog errors and
	 * cancel are silently ignored.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {

			Toast.makeText(getApplicationContext(),
					"Posted successfully on your wall", Toast.LENGTH_LONG)
					.show();
		}

		public void onFacebookError(FacebookError e) {
		}

		public void onError(DialogError e) {
		}

		public void onCancel() {
		}
	}
}
