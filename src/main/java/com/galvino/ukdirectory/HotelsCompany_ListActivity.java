/*
 * Search results screen. It reads type, location and isFrom from the intent extras and starts a
 * FetchDataTask with the progress bar, list and this activity to load the first results. Pressing
 * Enter in either search field shows the progress bar, hides the keyboard and starts a new
 * FetchDataTask. That task uses the first field as type and the second as location, together with
 * the isFrom from the intent. Back presses go to TabHome_GroupActivity.group.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.utils.FetchDataTask;
import com.elletec.nzmbdv1.R;

public class HotelsCompany_ListActivity extends Activity {

    ListView listView;

    private RatingBar ratingBar;

    private EditText secondSearch_ET;

    private EditText firstSearch_ET;

    /**
     * "" is kept only when there are no extras at all. If extras exist but lack a key,
     * Bundle.getString returns null and overwrites the default.
     */
    private String type = "", location = "";

    String isFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotels_company_listactivity);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_ID);
        listView = (ListView) findViewById(R.id.listView_ID);
        firstSearch_ET = (EditText) findViewById(R.id.firstSearch_EditText_ID);
        secondSearch_ET = (EditText) findViewById(R.id.secondSearch_EditText_ID);

        Bundle bundl = getIntent().getExtras();
        if (bundl != null) {
            type = bundl.getString("type");
            location = bundl.getString("location");
            isFrom = bundl.getString("isFrom");
        }
        listView.setEmptyView(findViewById(R.id.emptyElement));
        // The first load uses the intent values, not the text in the two fields.
        new FetchDataTask(progressBar, listView, this, type, location, isFrom).execute();

        // Only the key-down of Enter is handled, and returning true consumes it so the field does
        // not get a newline. Other keys, and the key-up of Enter, return false and reach the
        // EditText as usual.
        secondSearch_ET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        progressBar.setVisibility(View.VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager) HotelsCompany_ListActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                        inputManager.hideSoftInputFromWindow(HotelsCompany_ListActivity.this.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The fields are passed in the same positions as type and location at the
                        // first load. Each Enter starts another task and does not stop any task
                        // still running.
                        new FetchDataTask(progressBar, listView, HotelsCompany_ListActivity.this, firstSearch_ET
                                .getText().toString(), secondSearch_ET.getText().toString(), isFrom).execute();
                        return true;
                    default:
                        break;
                    }
                }
                return false;
            }
        });

        // Same handling as the second field, so Enter in either field searches with the text of
        // both.
        firstSearch_ET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        progressBar.setVisibility(View.VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager) HotelsCompany_ListActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(HotelsCompany_ListActivity.this.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        new FetchDataTask(progressBar, listView, HotelsCompany_ListActivity.this, firstSearch_ET
                                .getText().toString(), secondSearch_ET.getText().toString(), isFrom).execute();
                        return true;
                    default:
                        break;
                    }
                }
                return false;
            }
        });
    }

    
    @Override
    public void onBackPressed() {
        TabHome_GroupActivity.group.back();
    }

    
    
    
    /**
     * Only calls through to the base class, so nothing extra is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
