package com.galvino.ukdirectory.geocode;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to the GPS provider and keeps its latest fix for every screen to read.
 */
public class GPSManager implements LocationListener {

	/**
	 * Static, so every instance and every screen share one latest fix; each new fix replaces it.
	 */
	private static Location location;
	private LocationManager locationManager;

	public GPSManager(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Zero minimum time and distance ask for every update. The calling thread needs a looper,
	 * because no looper is passed here.
	 */
	public void start() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, this);
	}

	/**
	 * Null until the first fix arrives.
	 */
	public static Location getLocation() {
		return location;
	}

	public void onLocationChanged(Location newLocation) {
		location = newLocation;
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}
}
