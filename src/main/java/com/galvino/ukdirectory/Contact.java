/*
 * Contact screen that fetches phone, website and email strings in ContactAsync and stores them in
 * fields. clickFeature then turns the clicked view's id into a call, browser or email intent.
 * onCreate makes the request object and starts the task. The task fills the request in the
 * background and reads its result back on the main thread.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galvino.ukdirectory.httprequest.sfClient;
import com.galvino.ukdirectory.httprequest.sfRequest;
import com.elletec.nzmbdv1.R;

import org.apache.commons.lang.StringUtils;

public class Contact extends Activity {

    private sfRequest request;

    private String callus;

    private String website;

    private String email;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.contact);

        this.request = sfClient.getInstance().createRequest();

        new ContactAsync().execute();
    }

    /**
     * The fields are null until ContactAsync finishes, or when the response lacks them; the call
     * and website buttons then do nothing.
     */
    public void clickFeature(View view) {
        // The view id picks the action; an id that matches no case does nothing.
        switch (view.getId()) {
        case R.id.callUsButton_ID:
            if (this.callus == null) {
                break;
            }
            try {
                // ACTION_CALL places the call directly instead of opening the dialer with the
                // number filled in.
                final Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + this.callus));
                startActivity(callIntent);
            } catch (final ActivityNotFoundException activityException) {
                Log.e("helloandroid dialing example", "Call failed", activityException);
            }
            break;
        case R.id.websiteButton_ID:
            if (this.website == null) {
                break;
            }
            if (!this.website.contains("http")) {
                this.website = "http://" + this.website;
            }
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.website));
            startActivity(browserIntent);
            break;
        case R.id.emailButton_ID:
            // EXTRA_EMAIL expects an array of addresses, so the single stored address is wrapped
            // in a one-element array.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { this.email });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message");
            // The message/rfc822 type limits the chooser to apps that handle email, and
            // createChooser shows the picker every time.
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            break;

        default:
            break;
        }
    }

    private class ContactAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs the blocking GET on the background thread. The response is left in the shared
            // request object for onPostExecute to read.
            request.setUrl("http://www.directory-app.example/getURLs_nz.php?type=contactdetails");
            request.setMethod("GET");
            request.execute();
            return null;

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Pulls values out of the JSON text by plain string matching, not by parsing. Each value
         * ends at its closing quote, so the keys may come in any order. substringBetween returns
         * null when a marker is missing or the result is null.
         */
        @Override
        protected void onPostExecute(Void result) {
            String response = request.getResult();

            // For a response containing "phone":"12","website":"w", callus becomes 12 and website
            // becomes w.
            callus = StringUtils.substringBetween(response, "\"phone\":\"", "\"");
            website = StringUtils.substringBetween(response, "\"website\":\"", "\"");
            email = StringUtils.substringBetween(response, "\"email\":\"", "\"");
            super.onPostExecute(result);
        }

    }
}
