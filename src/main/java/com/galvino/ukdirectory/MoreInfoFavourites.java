/*
 * Shows a saved favourite with the same layout and actions as MoreInfo, except that the shared
 * favourites button deletes the record. onCreate reads the Intent extras into fields and views and
 * loads the stored ids through DBHandler. clickFeature, chosen by the view id, reads those fields.
 * A delete that succeeds moves TabHome_GroupActivity.group back twice and then places a freshly
 * started Favourites screen in that group. All of this depends on the static group having been set
 * before this activity runs.
 */
package com.galvino.ukdirectory;

import android.app.ActivityGroup;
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
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class MoreInfoFavourites extends ActivityGroup {

	private String bid, baddress, blatitude, blongitude, phone, heading,
			bwebsite, bemail;
	private float rating;
	private double calculatedmilles;

	private ArrayList<DBContentData> dbcontentdataList;
	private DBHandler dbHandler;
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

		// The button id is the one MoreInfo uses for adding; here it is relabelled, and its click
		// case below performs a delete instead.
		Button deleteFromFavButton = (Button) findViewById(R.id.addToFavouritesButton_ID);
		deleteFromFavButton.setText("DELETE FROM FAVOURITES");

		// Missing keys leave the fields null, and a missing "miles" gives 0.0, exactly as in
		// MoreInfo.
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
			// Appended unrounded, for example 3.75 shows as "3.75 Miles".
			milesTxt.setText(calculatedmilles + " Miles");
		}

		dbHandler = new DBHandler(MoreInfoFavourites.this);

		bidList = new ArrayList<String>();

		dbcontentdataList = dbHandler.getBidFromDB();

		for (DBContentData contentData : dbcontentdataList) {
			bidList.add(contentData.getBid());
		}
	}

	public void clickFeature(View v) {
		switch (v.getId()) {

		case R.id.callUsButton_ID:
			try {
				// The dialog is built on getParent(), the activity that embeds this one.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						getParent());
				// Setting Dialog Message
				alertDialog.setMessage("Do you want to make call?");

				// On pressing Yes button
				alertDialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// ACTION_CALL dials immediately and needs the CALL_PHONE
								// permission, so the Yes/No dialog comes first.
								Intent callIntent = new Intent(
										Intent.ACTION_CALL);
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
			// The stored website string is parsed as given, with no scheme added.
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

			// The user picks the mail app through a chooser; the subject is fixed and the body is
			// empty.
			startActivity(Intent.createChooser(email,
					"Choose an Email client :"));
			break;

		case R.id.routeButton_ID:
			// Before the first GPS fix there is no start, and the button does nothing.
			if (GPSManager.getLocation() == null) {
				break;
			}
			// The coordinates are joined as text, for example a fix of 53.48,-2.24 with a business
			// at "53.41","-2.98" gives saddr=53.48,-2.24&daddr=53.41,-2.98.
			String uri = "http://maps.google.com/maps?saddr="
					+ GPSManager.getLocation().getLatitude() + ","
					+ GPSManager.getLocation().getLongitude() + "&daddr="
					+ blatitude + "," + blongitude;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			// Fixed to the Maps activity; when that app is missing the failure is logged.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Log.e("MoreInfoFavourites", "Route failed", ex);
			}

			break;

		case R.id.addToFavouritesButton_ID:

			// deleteSingleRecord reports success as a boolean; the navigation and the success
			// toast happen only when it returns true.
			boolean isDeleted = dbHandler.deleteSingleRecord(bid);

			if (isDeleted) {
				// The group's history is stepped back twice before the Favourites list is shown
				// again.
				TabHome_GroupActivity.group.back();
				TabHome_GroupActivity.group.back();

				Intent intentfavourites = new Intent(this, Favourites.class);

				// Started under the id "favourites" with FLAG_ACTIVITY_CLEAR_TOP, so the local
				// activity manager starts the list afresh and it no longer shows the deleted
				// business; its decor view becomes the group's content.
				View viewfavourites = TabHome_GroupActivity.group
						.getLocalActivityManager()
						.startActivity(
								"favourites",
								intentfavourites
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				TabHome_GroupActivity.group.replaceView(viewfavourites);
				
				Toast.makeText(this, heading + " has been successfully Deleted!",
						Toast.LENGTH_SHORT).show();
			}else {
				// When the delete fails, the screen stays where it is and only this toast appears.
				Toast.makeText(this, heading + " SORRY! It could not been Deleted!",
						Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}
	}
}
