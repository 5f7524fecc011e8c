/*
 * Shows the entries of one category as a list and opens the full-view screen for a tapped row.
 * onCreate first reads the category from the launching Intent in SetToolbar and creates the
 * database helper in Initialization. It then starts Task, which queries off the UI thread and
 * passes shayariList to addListItems on the UI thread. The click listener sends categoryName,
 * categoryPosition, databaseName and the tapped row index to ActivityFullDisplay, which runs the
 * same query, so row i there is the same entry as row i here.
 */
package com.norbetro.birthdaysms;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDisplay extends AppCompatActivity {


    /**
     * Holds the loaded entries in query order. addListItems appends to it, so it must be created
     * in Initialization before Task finishes.
     */
    private List<Database> mListItems ;
    private DatabaseShayari databaseShayari;

    ArrayList<Database> shayariList;

    int count;
    String categoryName;
    int categoryPosition;
    String databaseName;
    ListView listView;

    String[] names;

    private AdView mAdView;

    /**
     * The action-bar up arrow acts like the back key and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which the framework enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Initialization();                                                                       //Calling Initialization Function
        SetToolbar();                                                                           //Calling SetToolbar Function
        CallAds();                                                                              //Calling Ads Function
        // Must start after Initialization and SetToolbar, because the background work reads
        // databaseName and categoryPosition and uses databaseShayari.
        new Task().execute();

        // A tap can only arrive once rows exist, and rows exist only after onPostExecute has set
        // the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(), ActivityFullDisplay.class);
                intent.putExtra("statusname", categoryName);
                intent.putExtra("statusposition", categoryPosition);
                intent.putExtra("databasename", databaseName);
                // The row index is also the index into shayariList, because names keeps that
                // order.
                intent.putExtra("posi", position);
                startActivity(intent);

            }
        });

    }


    public void CallAds() {


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    public void Initialization() {

        listView = findViewById(R.id.listView1);
        mListItems = new ArrayList<>();
        count = 1;

        databaseShayari = new DatabaseShayari(this);

    }

    public void SetToolbar() {
        Intent intent = getIntent();
        // Falls back to 1 when "sname" is absent. Task adds 1, so this default queries catid 2.
        categoryPosition = intent.getIntExtra("sname", 1);
        // Task calls equals on databaseName, so the launching Intent is expected to carry the
        // "name" extra.
        databaseName = intent.getStringExtra("name");
        categoryName = intent.getStringExtra("statusname");

        getSupportActionBar().setTitle(categoryName);
    }

    /**
     * Runs on the UI thread from onPostExecute. names gets each entry's name in shayariList order,
     * so adapter row i is entry i.
     */
    private void addListItems() {
        // Sized to shayariList so each entry has one slot. An empty result gives a zero-length
        // array, and the adapter shows no rows.
        names = new String[shayariList.size()];

        for (int i = 0; i < shayariList.size(); i++) {
            mListItems.add(shayariList.get(i));        //Adding Items to the List
        }

        for (int i = 0; i < shayariList.size(); i++) {

            names[i] = mListItems.get(i).getName();
        }
        // Passes the activity itself because the adapter casts its context to Activity.
        CustomAdapterDisplay adapter = new CustomAdapterDisplay(this, names);
        listView.setAdapter(adapter);
    }


    private class Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Only the "Shayari" name queries the database. The category id is
            // categoryPosition + 1, so categoryPosition 0 reads catid 1.
            if (databaseName.equals("Shayari")) {
                shayariList = databaseShayari.getShayariList(categoryPosition + 1);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            addListItems();
        }
    }

}
