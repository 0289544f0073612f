/*
 * Feeds a ListView with business search results. Each row shows a CustomerDetails record's name,
 * three-line address, phone, star rating and a distance in miles from GPSManager's current
 * location to the listing, computed by distFrom. Row views are recycled through a ViewHolder kept
 * in the view tag. The row's button opens MoreInfo inside TabHome_GroupActivity.group, passing the
 * record's fields and the computed distance as intent extras.
 */
package com.galvino.ukdirectory.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvino.ukdirectory.MoreInfo;
import com.galvino.ukdirectory.geocode.GPSManager;
import com.galvino.ukdirectory.parsing.CustomerDetails;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class EfficientAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<CustomerDetails> customerDetailsList;
	private Context context;
	/**
	 * Scratch value shared by all rows; each getView sets it, parsed or 0, before use.
	 */
	private float rating;
	/**
	 * getView appends one distance per call; rows and the click handler read entries back by
	 * position.
	 */
	private ArrayList<Double> calculatedmillesList;
	private static class ViewHolder {
		RatingBar ratingBar;
		TextView headingText;
		TextView phoneNumberText;
		TextView milesText;
		TextView addressText;
		Button addressButton;
	}
	public EfficientAdapter(Context context,
			ArrayList<CustomerDetails> customerDetailsList) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.customerDetailsList = customerDetailsList;
		this.calculatedmillesList = new ArrayList<Double>();
	}

	/**
	 * A null list makes size() throw, and the catch turns that into 0 rows.
	 */
	public int getCount() {
		int size = 0;
		try {
			size = customerDetailsList.size();
		} catch (Exception ex) {
		}
		return size;
	}

	/**
	 * Item and id are both just the row position; rows are looked up in customerDetailsList
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and has its children looked up; a recycled row gets the
		// same views from its tag, saving findViewById calls while scrolling.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.headingText = (TextView) convertView
					.findViewById(R.id.headingText_ID);
			holder.phoneNumberText = (TextView) convertView
					.findViewById(R.id.phoneNumberText_ID);
			holder.milesText = (TextView) convertView
					.findViewById(R.id.milesText_ID);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.addressText_ID);
			holder.addressButton = (Button) convertView
					.findViewById(R.id.addressButton_ID);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.headingText
				.setText(this.customerDetailsList.get(position).bname);
		holder.addressText.setText(customerDetailsList.get(position).baddress
				+ ",\n" + customerDetailsList.get(position).bcity + ",\n"
				+ customerDetailsList.get(position).bpostcode);
		holder.phoneNumberText
				.setText(this.customerDetailsList.get(position).bcontact);
		
		// A missing or non-numeric rating makes Float.valueOf throw, and the row then shows zero
		// stars.
		try {
			rating = Float.valueOf(customerDetailsList.get(position).rating);
		} catch (Exception ex) {
			ex.printStackTrace();
			rating = 0;
		}
		
		float bLat = 0;
		float bLong = 0;
		// If either coordinate fails to parse, both fall back to 0, so the distance is measured to
		// latitude 0, longitude 0.
		try {
			bLat = Float.valueOf(customerDetailsList.get(position).blatitude);
			bLong = Float
					.valueOf(customerDetailsList.get(position).blongitude);
		} catch (Exception ex) {
			ex.printStackTrace();
			bLat = 0;
			bLong = 0;
		}
		holder.ratingBar.setRating(rating);
		// Any failure while getting the current location records 0.0, so the label still reads
		// "0.0 Miles".
		try {
			calculatedmillesList.add(distFrom((float)GPSManager.getLocation()
					.getLatitude(), (float)GPSManager.getLocation()
					.getLongitude(), bLat, bLong));
			holder.milesText.setText(calculatedmillesList.get(position)
					+ " Miles");
		} catch (Exception ex) {
			calculatedmillesList.add(0.0);
			ex.printStackTrace();
			holder.milesText.setText(calculatedmillesList.get(position)
					+ " Miles");
		}

		// A new listener is set on every bind, replacing the one from the row's previous position,
		// and it captures this position.
		holder.addressButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent group_intent = new Intent(context, MoreInfo.class);
				group_intent.putExtra("id",customerDetailsList.get(position).id);
				group_intent.putExtra("rating",Float.valueOf(customerDetailsList.get(position).rating));
				
				group_intent.putExtra(
						"address",
						customerDetailsList.get(position).baddress
								+ ",\n"
								+ customerDetailsList.get(position).bcity
								+ ",\n"
								+ customerDetailsList.get(position).bpostcode);
				group_intent.putExtra("phone",
						customerDetailsList.get(position).bcontact);
				group_intent.putExtra("miles",
						calculatedmillesList.get(position));
				group_intent.putExtra("heading",
						customerDetailsList.get(position).bname);
				group_intent.putExtra("placeLatitude",
						customerDetailsList.get(position).blatitude); //latitude
				group_intent.putExtra("placeLongitude",
						customerDetailsList.get(position).blongitude);//longitude
				group_intent.putExtra("bwebsite",
						customerDetailsList.get(position).bwebsite);
				group_intent.putExtra("bemail",
						customerDetailsList.get(position).bemail);
                // The detail screen is started in the group's LocalActivityManager under the id
                // show_cit with FLAG_ACTIVITY_CLEAR_TOP, and its decor view then replaces the
                // group's current content.
                View view = TabHome_GroupActivity.group.getLocalActivityManager()
                		.startActivity("show_cit", group_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
                TabHome_GroupActivity.group.replaceView(view);
			}
		});

		return convertView;
	}

	// great-circle distance in miles, rounded to two decimals
	private double distFrom(float latitude1, float longitude1, float latitude2,
			float longitude2) {
		// Haversine formula with the Earth's radius in miles. Two points one degree of latitude
		// apart on a meridian give dLat ≈ 0.017453 rad, c equals that angle, and 3958.75 ×
		// 0.017453 ≈ 69.09 miles.
		double earthRadius = 3958.75;
		double dLat = Math.toRadians(latitude2 - latitude1);
		double dLng = Math.toRadians(longitude2 - longitude1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(latitude1))
				* Math.cos(Math.toRadians(latitude2)) * Math.sin(dLng / 2)
				* Math.sin(dLng / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dist = earthRadius * c;

		// Scales by 100, rounds to a whole number, then divides back: 12.3456 becomes 1234.56,
		// rounds to 1235, and gives 12.35.
		return Math.round(dist * 100.0) / 100.0;
	}

}
