/*
 * Stand-in for Facebook's Android SDK, which can't be had here: the feed dialog posts nowhere and
 * answers the listener as a completed post with the values it was given.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		// Completes at once without showing a dialog, unlike the SDK, which waits for the user.
		listener.onComplete(new Bundle(parameters));
	}
}
