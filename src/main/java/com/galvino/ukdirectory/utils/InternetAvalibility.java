/*
 * Shows a long toast whenever a broadcast arrives and no connected network is active. A connected
 * network produces nothing, and the intent itself is never read.
 */
package com.galvino.ukdirectory.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Receives connectivity changes and tells the user when the connection is lost.
 */
public class InternetAvalibility extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Null means there is no active network at all, so it is tested before isConnected is
		// called.
		if (networkInfo == null || !networkInfo.isConnected()) {
			Toast.makeText(context, "No internet connection.",
					Toast.LENGTH_LONG).show();
		}
	}
}
