/*
 * Feeds a ListView of search categories, showing only each SearchbyTypeData record's heading in
 * the list_row_searchbytype layout and recycling rows through a ViewHolder in the view tag.
 */
package com.galvino.ukdirectory.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvino.ukdirectory.parsing.SearchbyTypeData;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class EfficientAdapter_SearchByType extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<SearchbyTypeData> searchbyTypeDataList;
	private Context context;

	private static class ViewHolder {
		TextView headingText;
	}

	public EfficientAdapter_SearchByType(Context context,ArrayList<SearchbyTypeData> searchbyTypeDataList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.searchbyTypeDataList = searchbyTypeDataList;
	}

	/**
	 * A null list throws inside size() and is reported as 0 rows.
	 */
	public int getCount() {
		int size = 0;
		try {
			size = searchbyTypeDataList.size();
		} catch (Exception ex) {
		}
		return size;
	}

	/**
	 * Item and id are both the position itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Fresh rows are inflated once and their TextView cached; recycled rows take it from the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_searchbytype,null);
			holder = new ViewHolder();
			holder.headingText = (TextView) convertView.findViewById(R.id.typeText_ID);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.headingText.setText(this.searchbyTypeDataList.get(position).heading);
		return convertView;
	}
}
