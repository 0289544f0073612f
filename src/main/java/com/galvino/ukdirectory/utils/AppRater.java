/*
 * Builds and shows a fresh rating dialog on every call to app_launched, and keeps no count or
 * state between calls. Rate-now opens the store listing for this package and closes the dialog;
 * remind-me-later only closes it.
 */
package com.galvino.ukdirectory.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elletec.nzmbdv1.R;

/**
 * Asks the user to rate the app on its store page.
 */
public class AppRater {

	public static void app_launched(final Context mContext) {
		final Dialog dialog = new Dialog(mContext, R.style.Share_Dialog);
		dialog.setContentView(R.layout.dialog_ratethisapp);

		dialog.findViewById(R.id.rateNowButton_ID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// The listing is chosen by getPackageName, so it follows the installed
						// package id.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ mContext.getPackageName())));
						dialog.dismiss();
					}
				});

		dialog.findViewById(R.id.remindMeLaterButton_ID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}
}
