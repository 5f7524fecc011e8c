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

/**
 * Lists the entries of one category as rows. Tapping a row opens ActivityFullDisplay at that row's
 * position.
 */
public class ActivityDisplay extends AppCompatActivity {


    private List<Database> mRecyclerViewItems ;
    private DatabaseShayari databaseShayari;

    ArrayList<Database> posesArrayList;

    int count;
    String staname;
    int sname;
    String name;
    ListView listView;

    String[] array;

    private AdView mAdView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Initialization();                                                                       //Calling Initialization Function
        SetToolbar();                                                                           //Calling SetToolbar Function
        CallAds();                                                                              //Calling Ads Function
        // Must start after Initialization and SetToolbar, because the background work reads name
        // and sname and uses databaseShayari.
        new Task().execute();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The keys here must match what ActivityFullDisplay.setIntentData reads. "posi" is
                // the row index, which it uses on its own reloaded copy of the same list.
                Intent intent = new Intent(getApplicationContext(), ActivityFullDisplay.class);
                intent.putExtra("statusname", staname);
                intent.putExtra("statusposition", sname);
                intent.putExtra("databasename", name);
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
        mRecyclerViewItems = new ArrayList<>();
        count = 1;

        databaseShayari = new DatabaseShayari(this);

    }

    public void SetToolbar() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing.
        sname = intent.getIntExtra("sname", 1);
        name = intent.getStringExtra("name");
        staname = intent.getStringExtra("statusname");

        getSupportActionBar().setTitle(staname);
    }

    /**
     * Runs on the UI thread from onPostExecute. array gets the names in posesArrayList order, so
     * adapter row i is entry i.
     */
    private void addMenuItems() {
        array = new String[posesArrayList.size()];

        for (int i = 0; i < posesArrayList.size(); i++) {
            mRecyclerViewItems.add(posesArrayList.get(i));        //Adding Items to RecyclerView List
        }

        for (int i = 0; i < posesArrayList.size(); i++) {

            array[i] = mRecyclerViewItems.get(i).getName();
        }
        CustomAdapterDisplay adapter = new CustomAdapterDisplay(this, array);
        listView.setAdapter(adapter);
    }


    private class Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... Void) {
            // Only the "Shayari" name queries the database. The category id is sname + 1, so sname
            // 0 reads catid 1.
            if (name.equals("Shayari")) {
                posesArrayList = databaseShayari.getPoses(sname + 1);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);

            addMenuItems();
        }
    }

}
