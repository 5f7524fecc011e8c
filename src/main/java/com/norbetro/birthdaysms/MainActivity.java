package com.norbetro.birthdaysms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the categories. Tapping one opens ActivityDisplay on that category.
 */
public class MainActivity extends AppCompatActivity {

    ListView listView;
    String[] categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.listView);
        categoryName = getResources().getStringArray(R.array.categories);
        listView.setAdapter(new CustomAdapterList(this, categoryName));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The keys here must match what ActivityDisplay.SetToolbar reads. Row position
                // i is category catid i + 1.
                Intent intent = new Intent(getApplicationContext(), ActivityDisplay.class);
                intent.putExtra("sname", position);
                intent.putExtra("name", "Shayari");
                intent.putExtra("statusname", categoryName[position]);
                startActivity(intent);

            }
        });
    }
}
