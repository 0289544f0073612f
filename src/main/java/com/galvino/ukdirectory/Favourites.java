/*
 * Lists saved businesses read from DBHandler. onCreate starts GetAllFavouriteData, which reads
 * every row on a background thread, then builds EfficientAdapterFavourites on the main thread,
 * attaches it and hides the progress bar. The rows are loaded only in onCreate, since onResume
 * does not reload them. Back presses go to the static TabHome_GroupActivity.group instead of
 * finishing this activity.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galvino.database.DBContentData;
import com.galvino.database.DBHandler;
import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.utils.EfficientAdapterFavourites;
import com.elletec.nzmbdv1.R;

import java.util.ArrayList;

public class Favourites extends Activity {
    private ListView listView;

    private ArrayList<DBContentData> dbContentDataList;

    private DBHandler dbHandler;

    private EfficientAdapterFavourites adapterFavourites;

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourites_listactivity);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_ID);
        listView = (ListView) findViewById(R.id.listView_ID);
        // ListView shows this view while its adapter is null or empty, so it is visible during
        // loading and stays visible when no rows are stored.
        listView.setEmptyView(findViewById(R.id.emptyElement));
        // Placeholder list until doInBackground replaces it with the list read from the database.
        dbContentDataList = new ArrayList<DBContentData>();
        dbHandler = new DBHandler(Favourites.this);
        new GetAllFavouriteData().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    
    
    @Override
    public void onBackPressed() {
        TabHome_GroupActivity.group.back();
    }

    private class GetAllFavouriteData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // readFavouriteDbFieldValues opens and closes its own connection, so nothing else has
            // to set up the database first.
            dbContentDataList = dbHandler.readFavouriteDbFieldValues();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            // The adapter is built only after the read has finished, from the list assigned in
            // doInBackground.
            adapterFavourites = new EfficientAdapterFavourites(Favourites.this, dbContentDataList);
            listView.setAdapter(adapterFavourites);
            progressBar.setVisibility(View.GONE);

            super.onPostExecute(result);
        }
    }
}
