/*
 * Shows one entry of a category full screen and lets the user step to the previous or next entry,
 * copy it, share it as text, recolour it, change the background, or share a screenshot. onCreate
 * binds the views, creates the database helper, and reads the category, the tapped position and
 * the database name from the Intent. It then wires the buttons and starts Task, which reloads the
 * category off the UI thread so addListItems can show the entry at position. next and back move
 * position within mListItems and redraw fullDisplay. The screenshot path hides buttonPanel, asks
 * for storage permission, captures the window to a JPEG, shares it through a FileProvider URI, and
 * then shows the panel again.
 */
package com.norbetro.birthdaysms;

import android.Manifest;
import android.app.AlertDialog;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.skydoves.colorpickerpreference.ColorEnvelope;
import com.skydoves.colorpickerpreference.ColorListener;
import com.skydoves.colorpickerpreference.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityFullDisplay extends AppCompatActivity {

    /**
     * buttonPanel is hidden before a screenshot so the buttons stay out of the captured image, and
     * it is made visible again afterwards.
     */
    LinearLayout LinearLayout1, buttonPanel;

    TextView fullDisplay;
    TextView back1;
    TextView next1;
    TextView tcolor;
    TextView bcopy;
    TextView bcolor;
    TextView share1;
    TextView share;

    String categoryName;
    String databaseName;
    /**
     * Index into mListItems of the entry on screen. next and back change it, and addListItems
     * reads it for the first display.
     */
    int position;
    int categoryPosition;
    /**
     * Number of the drawable the shayari_back item treats as current. It starts at 1, so the first
     * press shows d2.
     */
    int backgroundNumber = 1;

    RelativeLayout relativeLayout;

    /**
     * Filled once by addListItems from shayariList. It stays empty until Task finishes, which next
     * and back check before indexing.
     */
    private List<Database> mListItems;
    private DatabaseShayari databaseShayari;
    ArrayList<Database> shayariList;
    private AdView mAdView;

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back key and reports the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_display);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Views must be bound before the listeners below attach. setIntentData must run before
        // Task, which reads databaseName and categoryPosition.
        Initialization();
        InitializationDatabase();
        setIntentData();
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        tcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm sets fullDisplay's text colour to the picked colour, and Cancel only
                // dismisses the dialog. Every picker in this class uses the same preference name.
                new ColorPickerDialog.Builder(ActivityFullDisplay.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setTitle("ColorPicker Dialog")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("Confirm", new ColorListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onColorSelected(ColorEnvelope colorEnvelope) {
                                // getColor yields a packed ARGB int, which setTextColor accepts
                                // directly.
                                int maincolor = colorEnvelope.getColor();
                                fullDisplay.setTextColor(maincolor);
                            }
                        })
                        .setNegativeButton("Cancle",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                        .show();
            }
        });
        bcopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies whatever fullDisplay shows right now. After next or back, that is the
                // current entry, not the one first tapped.
                String clipboard = fullDisplay.getText().toString();

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", clipboard);
                // pass the clipdata object to clipboard service
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), "copied ", Toast.LENGTH_LONG).show();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // The panel is hidden first so it is absent from the capture. Both the granted
                // path (through takeScreenshot) and the denied path make it visible again.
                pannelGone();
                showPermission();

            }
        });
        bcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same picker as the text colour, but it sets relativeLayout's background colour.
                // That replaces any drawable chosen through shayari_back.
                new ColorPickerDialog.Builder(ActivityFullDisplay.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setTitle("ColorPicker Dialog")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("Confirm", new ColorListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onColorSelected(ColorEnvelope colorEnvelope) {
                                int maincolor = colorEnvelope.getColor();
                                relativeLayout.setBackgroundColor(maincolor);
                            }
                        })
                        .setNegativeButton("Cancle",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                        .show();
            }
        });
        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the current text as plain text through the system chooser, with a fixed
                // subject.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = fullDisplay.getText().toString();
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // The data loads off the UI thread. Until onPostExecute fills the list, next and back do
        // nothing.
        new Task().execute(databaseName);
    }
    public void pannelGone(){
        buttonPanel.setVisibility(View.GONE);
    }
    private void showPermission() {
        // The permission result arrives later in these callbacks. Granted runs the capture and
        // share, and denied restores the panel and reports the refusal.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                takeScreenshot();
                // Shown after takeScreenshot returns, by which time the chooser has already been
                // started or the capture has failed.
                Toast.makeText(getApplicationContext(), "Please Wait, Sharing Score" , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                buttonPanel.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Permission Denied" , Toast.LENGTH_SHORT).show();
            }
        };
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    private void takeScreenshot() {
        try {
            // image path for the screenshot
            String mPath = Global.getFileName();

            // create bitmap screen capture
            View rootView = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to take a bitmap of the whole decor
            // view, then switched off again.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            // Writing here relies on the storage permission checked in showPermission.
            // FileOutputStream creates the file or truncates an existing one.
            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 100 is JPEG's top quality, so the first write keeps as much detail as the format
            // allows before Global.compressImage processes the file.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // Flushed and closed before compressImage and the share read the same file.
            outputStream.flush();
            outputStream.close();

            Global.compressImage(mPath);
            // imageFile still points at mPath, so the file is shared in the state compressImage
            // left it.
            shareImage(imageFile);

        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
        // Runs after both success and failure, so the panel comes back once a capture has been
        // attempted.
        buttonPanel.setVisibility(View.VISIBLE);

    }

    /**
     * getUriForFile throws IllegalArgumentException if the file is outside the paths the
     * FileProvider exposes. takeScreenshot's catch absorbs that exception.
     */
    private void shareImage(File file) {
        // Shares the saved screenshot as a content: URI from the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without needing storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Score via..."));
    }

    /**
     * Wraps to the first entry at or past the last index. With 5 entries, position 4 goes to 0.
     */
    public void next() {
        // Guards the time before Task has filled the list, when get would throw on an empty list.
        if (mListItems.isEmpty()) {
            return;
        }
        if (position >= (shayariList.size() - 1)) {

            position = 0;
            fullDisplay.setText(mListItems.get(position).getName());

        } else {
            position += 1;
            fullDisplay.setText(mListItems.get(position).getName());

        }
    }

    /**
     * Steps one entry toward the start and stops at index 0 instead of wrapping the way next does.
     * It does nothing while the list is empty.
     */
    public void back() {
        if (mListItems.isEmpty()) {
            return;
        }
        if (position != 0) {
            position -= 1;
            fullDisplay.setText(mListItems.get(position).getName());
        }
    }

    /**
     * Creates mListItems before Task can call addListItems, and looks up each button and layout in
     * activity_full_display by id.
     */
    public void Initialization() {

        mListItems = new ArrayList<>();
        fullDisplay = findViewById(R.id.full_display);
        back1 = findViewById(R.id.back1);
        next1 = findViewById(R.id.next1);
        share1 = findViewById(R.id.share1);
        bcopy = findViewById(R.id.Bcopy);
        bcolor = findViewById(R.id.Bcolor);
        share = findViewById(R.id.Share);
        tcolor = findViewById(R.id.Tcolor);
        buttonPanel = findViewById(R.id.buttonPanel);
        relativeLayout = findViewById(R.id.Relative);

    }

    public void CallAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    public void InitializationDatabase() {
        databaseShayari = new DatabaseShayari(this);
    }

    /**
     * Reads the extras ActivityDisplay sends. statusposition and posi fall back to 1 when absent,
     * and position has to fall inside the loaded list for addListItems to show it.
     */
    public void setIntentData() {
        Intent intent = getIntent();
        // With the default of 1, Task adds 1 and queries catid 2.
        categoryPosition = intent.getIntExtra("statusposition", 1);
        databaseName = intent.getStringExtra("databasename");
        categoryName = intent.getStringExtra("statusname");
        position = intent.getIntExtra("posi", 1);

        getSupportActionBar().setTitle(categoryName);
    }

    /**
     * Runs on the UI thread from onPostExecute. It appends in order, so mListItems index i is
     * shayariList index i.
     */
    private void addListItems() {

        for (int i = 0; i < shayariList.size(); i++) {
            mListItems.add(shayariList.get(i));        //Adding Items to the List
        }
        // Shows the entry that was tapped in the list. position indexes mListItems, which
        // keeps shayariList order.
        fullDisplay.setText(mListItems.get(position).getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.shayari_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch matches one item id from shayari_menu. The text-share and image-share
        // branches return true directly, and the rest fall through to the super call at the end.
        int id = item.getItemId();
        if (id == R.id.shayari_text) {
            {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = fullDisplay.getText().toString();
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
                return true;
            }
        } else if (id == R.id.shayari_image) {
            // Starts the same permission, capture and share path as the share button, but from the
            // menu.
            showPermission();
            return true;
        } else if (id == R.id.shayari_copy) {
            String clipboard = fullDisplay.getText().toString();

            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", clipboard);
            // pass the clipdata object to clipboard service
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getApplicationContext(), "copied ", Toast.LENGTH_LONG).show();
        } else if (id == R.id.shayari_color) {
            new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setTitle("ColorPicker Dialog")
                    .setPreferenceName("MyColorPickerDialog")
                    .setPositiveButton("Confirm", new ColorListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onColorSelected(ColorEnvelope colorEnvelope) {
                            int maincolor = colorEnvelope.getColor();
                            fullDisplay.setTextColor(maincolor);
                        }
                    })
                    .setNegativeButton("Cancle",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                    .show();
        } else if (id == R.id.shayari_background) {
            new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setTitle("ColorPicker Dialog")
                    .setPreferenceName("MyColorPickerDialog")
                    .setPositiveButton("Confirm", new ColorListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onColorSelected(ColorEnvelope colorEnvelope) {
                            int maincolor = colorEnvelope.getColor();
                            relativeLayout.setBackgroundColor(maincolor);
                        }
                    })
                    .setNegativeButton("Cancle",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                    .show();
        } else if (id == R.id.shayari_back) {
            // cycle through the background drawables d1..d23
            if (backgroundNumber == 1) {
                // A backgroundNumber outside 1..23 matches no branch and leaves the background
                // unchanged.
                relativeLayout.setBackgroundResource(R.drawable.d2);
                // The counter now names the drawable just shown: after d2 is set it becomes 2, so
                // the next press takes the branch that sets d3.
                backgroundNumber++;
            } else if (backgroundNumber == 2) {
                relativeLayout.setBackgroundResource(R.drawable.d3);
                backgroundNumber++;
            } else if (backgroundNumber == 3) {
                relativeLayout.setBackgroundResource(R.drawable.d4);
                backgroundNumber++;
            } else if (backgroundNumber == 4) {
                relativeLayout.setBackgroundResource(R.drawable.d5);
                backgroundNumber++;
            } else if (backgroundNumber == 5) {
                relativeLayout.setBackgroundResource(R.drawable.d6);
                backgroundNumber++;
            } else if (backgroundNumber == 6) {
                relativeLayout.setBackgroundResource(R.drawable.d7);
                backgroundNumber++;
            } else if (backgroundNumber == 7) {
                relativeLayout.setBackgroundResource(R.drawable.d8);
                backgroundNumber++;
            } else if (backgroundNumber == 8) {
                relativeLayout.setBackgroundResource(R.drawable.d9);
                backgroundNumber++;
            } else if (backgroundNumber == 9) {
                relativeLayout.setBackgroundResource(R.drawable.d10);
                backgroundNumber++;
            } else if (backgroundNumber == 10) {
                relativeLayout.setBackgroundResource(R.drawable.d11);
                backgroundNumber++;
            } else if (backgroundNumber == 11) {
                relativeLayout.setBackgroundResource(R.drawable.d12);
                backgroundNumber++;
            } else if (backgroundNumber == 12) {
                relativeLayout.setBackgroundResource(R.drawable.d13);
                backgroundNumber++;
            } else if (backgroundNumber == 13) {
                relativeLayout.setBackgroundResource(R.drawable.d14);
                backgroundNumber++;
            } else if (backgroundNumber == 14) {
                relativeLayout.setBackgroundResource(R.drawable.d15);
                backgroundNumber++;
            } else if (backgroundNumber == 15) {
                relativeLayout.setBackgroundResource(R.drawable.d16);
                backgroundNumber++;
            } else if (backgroundNumber == 16) {
                relativeLayout.setBackgroundResource(R.drawable.d17);
                backgroundNumber++;
            } else if (backgroundNumber == 17) {
                relativeLayout.setBackgroundResource(R.drawable.d18);
                backgroundNumber++;
            } else if (backgroundNumber == 18) {
                relativeLayout.setBackgroundResource(R.drawable.d19);
                backgroundNumber++;
            } else if (backgroundNumber == 19) {
                relativeLayout.setBackgroundResource(R.drawable.d20);
                backgroundNumber++;
            } else if (backgroundNumber == 20) {
                relativeLayout.setBackgroundResource(R.drawable.d21);
                backgroundNumber++;
            } else if (backgroundNumber == 21) {
                relativeLayout.setBackgroundResource(R.drawable.d22);
                backgroundNumber++;
            } else if (backgroundNumber == 22) {
                relativeLayout.setBackgroundResource(R.drawable.d23);
                backgroundNumber++;
            } else if (backgroundNumber == 23) {
                // Closes the cycle: after d23, the next press shows d1 and resets the counter, so
                // the press after that shows d2 again.
                relativeLayout.setBackgroundResource(R.drawable.d1);
                backgroundNumber = 1;
            }
        }

        // Reached by every branch that does not return early, and by any item id not matched
        // above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Loads the category off the UI thread. onPostExecute then fills the list and shows the entry
     * at position.
     */
    private class Task extends AsyncTask<String, Void, Void> {
          /**
           * params carries databaseName, but the body reads the field. For any name other than
           * "Shayari", no query runs and shayariList is not assigned.
           */
          @Override
        protected Void doInBackground(String... params) {
            if (databaseName.equals("Shayari")) {

                // catid is categoryPosition + 1, matching the list screen's query.
                shayariList = databaseShayari.getShayariList(categoryPosition + 1);   // Calling DatabaseShayari Method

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
            // Back on the UI thread, so addListItems may update the list and fullDisplay.
            addListItems();
        }
    }

}
