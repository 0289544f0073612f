/*
 * Shows a remote HTML page as styled text. A background thread runs a blocking GET through an
 * sfRequest. It then posts a Runnable to the Handler made in onCreate, so the TextView and
 * ProgressBar are updated on the main thread.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvino.ukdirectory.httprequest.sfClient;
import com.galvino.ukdirectory.httprequest.sfRequest;
import com.elletec.nzmbdv1.R;

public class About extends Activity {

    private Handler handler;

    private sfRequest request;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.about);

        final TextView text = (TextView) findViewById(R.id.aboutUsTxt_ID);
        final ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressbar_ID);

        this.handler = new Handler();
        // request.execute blocks, so it runs on this thread. The request field is set before the
        // post and is read inside the posted Runnable.
        new Thread() {
            @Override
            public void run() {
                request = sfClient.getInstance().createRequest();
                request.setUrl("http://www.directory-app.example/aboutusmobile_nz.html?");
                request.setMethod("GET");
                request.execute();
                About.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String result = request.getResult();
                        // Html.fromHtml turns the fetched markup into styled text. The progress
                        // bar is hidden only after the text has been set.
                        text.setText(Html.fromHtml(result));
                        progressbar.setVisibility(View.GONE);

                    }
                });
            }
        }.start();
    }

    
    
}
