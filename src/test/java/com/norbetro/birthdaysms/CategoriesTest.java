/*
 * Robolectric tests that start the app through its launcher intent and drive it with AppDriver.
 * They cover the category list, the message list that a category tap opens (its title and rows),
 * the extras a message tap passes on, the ad banner, the up arrow, and DatabaseShayari's
 * per-category query. Each test launches a fresh MainActivity. AppDriver.tap waits for the queued
 * AsyncTasks, so message rows are already loaded when a test reads them.
 */
package com.norbetro.birthdaysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Builds each adapter row afresh, with no view to recycle, and reads the TextView with textId.
     * The result therefore follows the adapter's data, not whichever rows happen to be laid out on
     * screen.
     */
    private static List<String> rows(ListView list, int textId) {
        String[] texts = new String[list.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(textId);
            texts[i] = row.getText().toString();
        }
        return Arrays.asList(texts);
    }

    @Test
    public void launcherListsTheCategories() throws Exception {
        MainActivity main = AppDriver.launch();

        assertEquals(Arrays.asList("Friends", "Family", "Love"), rows(main.listView, R.id.txtcategory));
    }

    @Test
    public void categoryTapListsItsMessagesAndRowTapOpensOne() throws Exception {
        MainActivity main = AppDriver.launch();
        // Position 1 is the second category, Family, so the title and rows below should be that
        // category's.
        ActivityDisplay display = AppDriver.tap(main, main.listView, 1, ActivityDisplay.class);

        assertEquals("Family", display.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList(
                "Happy birthday to the heart of our family. We are so lucky to have you.",
                "Wishing you a birthday full of home-cooked food, old stories and the warmth of everyone who loves you.",
                "Happy birthday to the one who makes every family gathering feel like a celebration."),
                rows(display.listView, R.id.txtdisplay));

        // A tap on message row 2 should reach ActivityFullDisplay with posi 2 (the row) and
        // statusposition 1 (the category position), plus the names MainActivity put on the first
        // intent.
        Intent intent = AppDriver.tap(display, display.listView, 2, ActivityFullDisplay.class).getIntent();
        assertEquals(2, intent.getIntExtra("posi", -1));
        assertEquals(1, intent.getIntExtra("statusposition", -1));
        assertEquals("Shayari", intent.getStringExtra("databasename"));
        assertEquals("Family", intent.getStringExtra("statusname"));
        // Robolectric records resources that were never closed in ShadowCloseGuard; a report
        // mentioning Cursor means a database cursor opened for the list was left open.
        for (Throwable unclosed : ShadowCloseGuard.getErrors()) {
            assertFalse(unclosed.getMessage(), unclosed.getMessage().contains("Cursor"));
        }
    }

    @Test
    public void messageListLoadsTheAdBanner() throws Exception {
        MainActivity main = AppDriver.launch();
        ActivityDisplay display = AppDriver.tap(main, main.listView, 0, ActivityDisplay.class);

        // AdView.loadAd replaces its children with a single banner view, so exactly one child
        // shows that loadAd was called.
        assertEquals(1, ((ViewGroup) display.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void upArrowClosesBothScreens() throws Exception {
        MainActivity main = AppDriver.launch();
        ActivityDisplay display = AppDriver.tap(main, main.listView, 2, ActivityDisplay.class);
        ActivityFullDisplay full = AppDriver.tap(display, display.listView, 0, ActivityFullDisplay.class);

        // The up arrow on each screen must finish that screen, the message first and then the
        // list.
        shadowOf(full).clickMenuItem(android.R.id.home);
        shadowOf(display).clickMenuItem(android.R.id.home);

        assertTrue(full.isFinishing());
        assertTrue(display.isFinishing());
    }

    @Test
    public void categoryWithoutRowsGivesAnEmptyList() {
        DatabaseShayari database = new DatabaseShayari(RuntimeEnvironment.getApplication());

        // Category ids start at 1 (row position + 1). Id 1, Friends, has four rows. Id 4 lies past
        // the last category and gives an empty list, not null or an error.
        assertEquals(4, database.getShayariList(1).size());
        assertTrue(database.getShayariList(4).isEmpty());
    }
}
