/*
 * Feeds a ListView from saved favourites (DBContentData rows), using the same list_row layout and
 * ViewHolder recycling as the search adapter. Unlike that adapter it computes no distance: each
 * row shows the miles value stored with the favourite, and the address is shown as stored, in one
 * piece. The row button opens MoreInfoFavourites inside TabHome_GroupActivity.group with the
 * favourite's fields as extras.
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

import com.galvino.database.DBContentData;
import com.galvino.ukdirectory.MoreInfoFavourites;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class EfficientAdapterFavourites extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<DBContentData> favouritesList;
	private Context context;
	/**
	 * Shared by all rows; each getView sets it before use.
	 */
	private float rating;
	
	private static class ViewHolder {
		RatingBar ratingBar;
		TextView headingText;
		TextView phoneNumberText;
		TextView milesText;
		TextView addressText;
		Button addressButton;
	}
	
	public EfficientAdapterFavourites(Context context,
			ArrayList<DBContentData> favouritesList) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.favouritesList = favouritesList;
	}

	/**
	 * A null favouritesList makes size() throw, which yields 0 rows.
	 */
	public int getCount() {
		int size = 0;
		try {
			size = favouritesList.size();
		} catch (Exception ex) {
		}
		return size;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates and looks up its children; a recycled row reuses the holder from
		// its tag.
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
				.setText(this.favouritesList.get(position).getBname());
		holder.addressText.setText(favouritesList.get(position).getBaddress());
		holder.phoneNumberText
				.setText(this.favouritesList.get(position).getBcontact());
		
		// A missing or unparseable rating shows as zero stars instead of failing the row.
		try {
			rating = Float.valueOf(favouritesList.get(position).getRating());

		} catch (Exception ex) {
			ex.printStackTrace();
			rating = 0;
		}
		
		holder.ratingBar.setRating(rating);
		// The stored miles string is shown as is, with only the unit appended.
		holder.milesText.setText(favouritesList.get(position).getCalculatedMilles()+" Miles");
		holder.addressButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent group_intent = new Intent(context, MoreInfoFavourites.class);
				group_intent.putExtra("id",favouritesList.get(position).getBid());
				group_intent.putExtra("rating",Float.valueOf(favouritesList.get(position).getRating()));
				
				group_intent.putExtra("address",favouritesList.get(position).getBaddress());
				group_intent.putExtra("phone",favouritesList.get(position).getBcontact());
				// The stored miles string is parsed to a primitive double for the miles extra.
				group_intent.putExtra("miles",Double.parseDouble(favouritesList.get(position).getCalculatedMilles()));
				group_intent.putExtra("heading",favouritesList.get(position).getBname());
				group_intent.putExtra("placeLatitude",favouritesList.get(position).getBlatitude()); //latitude
				group_intent.putExtra("placeLongitude",favouritesList.get(position).getBlongitude());//longitude
				group_intent.putExtra("bwebsite",favouritesList.get(position).getBwebsite());
				group_intent.putExtra("bemail",favouritesList.get(position).getBemail());
				
                // Started in the group's LocalActivityManager under the id moreinfofavouri with
                // FLAG_ACTIVITY_CLEAR_TOP; its decor view then replaces the group's current
                // content.
                View view = TabHome_GroupActivity.group.getLocalActivityManager()
                		.startActivity("moreinfofavouri", group_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
                TabHome_GroupActivity.group.replaceView(view);
			}
		});

		return convertView;
	}

}
