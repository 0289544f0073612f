/*
 * Shows the details of one business passed in the launching Intent's extras and offers call,
 * website, email, route and add-to-favourites actions. onCreate copies the extras into fields,
 * fills the views, and then loads the ids already stored through DBHandler into bidList.
 * clickFeature, chosen by the clicked view's id, reads only those fields, so it relies on onCreate
 * having run first. bidList stops the same business from being inserted twice and is updated after
 * each insert.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvino.database.DBContentData;
import com.galvino.database.DBHandler;
import com.galvino.ukdirectory.geocode.GPSManager;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class MoreInfo extends Activity {

	/**
	 * These stay null when the Intent has no extras, and each one is null when its key is missing,
	 * because Bundle.getString returns null for absent keys.
	 */
	private String bid, baddress, blatitude, blongitude, phone, heading,
			bwebsite, bemail;
	private float rating;
	/**
	 * Comes from the "miles" extra; getDouble yields 0.0 when the extra is absent, which is then
	 * shown as "0.0 Miles".
	 */
	private double calculatedmilles;

	private ArrayList<DBContentData> dbcontentdataList;
	private DBHandler dbHandler;
	/**
	 * Ids of businesses already saved, filled once in onCreate and used by the favourites button
	 * to detect duplicates.
	 */
	private ArrayList<String> bidList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreinfo);

		TextView headingTxt = (TextView) findViewById(R.id.headingText_ID);
		TextView addressTxt = (TextView) findViewById(R.id.addressText_ID);
		TextView phoneTxt = (TextView) findViewById(R.id.phoneNumberText_ID);
		TextView milesTxt = (TextView) findViewById(R.id.milesText_ID);
		RatingBar ratingBar = (RatingBar) this.findViewById(R.id.ratingBar);

		Button addToFavButton = (Button) findViewById(R.id.addToFavouritesButton_ID);
		// MoreInfoFavourites inflates the same layout and relabels this button for deletion, so
		// the label set here is what marks the add action.
		addToFavButton.setText("ADD TO FAVOURITES");

		Bundle bund = getIntent().getExtras();

		if (bund != null) {
			bid = bund.getString("id");
			baddress = bund.getString("address");
			phone = bund.getString("phone");
			calculatedmilles = bund.getDouble("miles");
			heading = bund.getString("heading");
			rating = bund.getFloat("rating");

			blatitude = bund.getString("placeLatitude");
			blongitude = bund.getString("placeLongitude");
			bwebsite = bund.getString("bwebsite");
			bemail = bund.getString("bemail");

			headingTxt.setText(heading);
			ratingBar.setRating(rating);
			addressTxt.setText(baddress);
			phoneTxt.setText(phone);
			// The double is appended unrounded, for example 2.5 becomes "2.5 Miles".
			milesTxt.setText(calculatedmilles + " Miles");
		}

		dbHandler = new DBHandler(MoreInfo.this);

		bidList = new ArrayList<String>();

		// Each stored record contributes its getBid value, so bidList mirrors the favourites table
		// at the moment the screen opens.
		dbcontentdataList = dbHandler.getBidFromDB();

		for (DBContentData contentData : dbcontentdataList) {
			bidList.add(contentData.getBid());
		}
	}

	public void clickFeature(View v) {
		switch (v.getId()) {
		case R.id.callUsButton_ID:
			try {
				// The builder uses the parent activity's context rather than this activity's own.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						getParent());
				// Setting Dialog Message
				alertDialog.setMessage("Do you want to make call?");
				// On pressing Yes button
				alertDialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// ACTION_CALL places the call without the dialer asking first,
								// which is why the Yes/No dialog comes before it; Android requires
								// the CALL_PHONE permission for it.
								Intent callIntent = new Intent(
										Intent.ACTION_CALL);
								// The phone number is appended verbatim, for example "01234
								// 567890" becomes "tel:01234 567890".
								callIntent.setData(Uri.parse("tel:" + phone));
								try {
									startActivity(callIntent);
								} catch (ActivityNotFoundException ex) {
									Log.e("helloandroid dialing example", "Call failed", ex);
								}
							}
						});
				// on pressing cancel button
				alertDialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				// Showing Alert Message
				alertDialog.create();
				alertDialog.show();
			} catch (ActivityNotFoundException ex) {
				Log.e("helloandroid dialing example", "Call failed", ex);
			}
			break;

		case R.id.websiteButton_ID:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(bwebsite));
			startActivity(browserIntent);
			break;

		case R.id.emailButton_ID:
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { bemail });
			email.putExtra(Intent.EXTRA_SUBJECT,
					"New Enquiry from Business Directory App");
			email.putExtra(Intent.EXTRA_TEXT, "");

			// need this to prompts email client only
			email.setType("message/rfc822");

			// The chooser lets the user pick an app each time; the subject is fixed and the body
			// is left empty.
			startActivity(Intent.createChooser(email,
					"Choose an Email client :"));
			break;

		case R.id.routeButton_ID:
			// The current GPS fix is the start and the business coordinates are the end, for
			// example saddr=51.5,-0.12&daddr=51.4,-0.10.
			// Before the first fix there is no start, and the button does nothing.
			if (GPSManager.getLocation() == null) {
				break;
			}
			String uri = "http://maps.google.com/maps?saddr="
					+ GPSManager.getLocation().getLatitude() + ","
					+ GPSManager.getLocation().getLongitude() + "&daddr="
					+ blatitude + "," + blongitude;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			// Pinning the Maps activity skips the app chooser; when that app is not installed the
			// failure is logged.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Log.e("MoreInfo", "Route failed", ex);
			}

			break;

		case R.id.addToFavouritesButton_ID:
			// contains compares with equals, so a bid that matches an id loaded from the database,
			// or one added earlier on this screen, only shows a toast.
			if (bidList.contains(bid)) {
				Toast.makeText(this, heading + " has been already added to your favourites.",
						Toast.LENGTH_SHORT).show();
			} else {
				// Rating and miles are stored as their toString forms, for example 4.5f becomes
				// "4.5" and 2.0 becomes "2.0".
				dbHandler.insertFavouriteFieldValues(bid,
						Float.valueOf(rating).toString(), baddress, phone,
						Double.valueOf(calculatedmilles).toString(), heading,
						blatitude, blongitude, bwebsite, bemail);
				// Recording the new id lets a second tap on this screen be reported as a duplicate
				// without reading the database again.
				bidList.add(bid);
				
				Toast.makeText(this, heading + " has been added in your favourite.",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
