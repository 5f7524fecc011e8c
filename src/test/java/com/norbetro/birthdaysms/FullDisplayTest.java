/*
 * Robolectric tests of the single-message screen, ActivityFullDisplay, opened from the launcher
 * with AppDriver.openMessage(category, row). They check paging with its wrap and stop rules,
 * clicks made before the messages finish loading, copying and text sharing from both buttons and
 * menu items, and the screenshot share with its storage permission answer. They also check both
 * colour pickers and the background cycle. Shares are read back as the chooser intent started on
 * the activity, permission answers are fed in by hand, and the saved picker colour is cleared
 * after each test.
 */
package com.norbetro.birthdaysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class FullDisplayTest {

    /**
     * The Love category's messages in list order, so openMessage(2, i) should show LOVE[i].
     */
    private static final String[] LOVE = {
            "Every year with you is my favourite year. Happy birthday, my love.",
            "You light up my days and my heart. Wishing you the sweetest birthday, sweetheart.",
            "If I could give you one thing today, it would be the ability to see yourself through my eyes. Happy birthday!",
            "Today I celebrate you, the best thing that ever happened to me. Happy birthday, darling.",
            "Happy birthday to my partner in crime, my best friend and my forever love."};

    /**
     * The picker keeps its last colour in shared preferences under the preference name; clearing
     * it stops one test's pick from carrying into the next.
     */
    @After
    public void forgetPickedColour() {
        ColorPickerPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearSavedAllData();
    }

    private static String shown(ActivityFullDisplay full) {
        return full.fullDisplay.getText().toString();
    }

    /**
     * Each share is expected as a chooser wrapping an ACTION_SEND of the given MIME type. Reading
     * the next started activity consumes it, so two shares in one test are checked in turn.
     */
    private static Intent sentIntent(ActivityFullDisplay full, String type) {
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(type, sent.getType());
        return sent;
    }

    @Test
    public void tappedMessageShows() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(2, 3);

        assertEquals(LOVE[3], shown(full));
        assertEquals("Love", full.getSupportActionBar().getTitle());
    }

    @Test
    public void nextWrapsToTheFirstAndBackStopsThere() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(2, 3);

        // Starting from row 3, next gives 4 and next again wraps to 0. Back at 0 stays at 0 rather
        // than wrapping to 4, and next then back returns to 0 by way of 1.
        full.next1.performClick();
        assertEquals(LOVE[4], shown(full));
        full.next1.performClick();
        assertEquals(LOVE[0], shown(full));
        full.back1.performClick();
        assertEquals(LOVE[0], shown(full));
        full.next1.performClick();
        full.back1.performClick();
        assertEquals(LOVE[0], shown(full));
    }

    @Test
    public void backAndNextBeforeTheMessagesLoadDoNothing() throws Exception {
        MainActivity main = AppDriver.launch();
        ActivityDisplay display = AppDriver.tap(main, main.listView, 2, ActivityDisplay.class);
        // The latch blocks the serial AsyncTask executor, so the loading task that the new screen
        // starts queues behind it and cannot run yet.
        CountDownLatch loading = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // start rather than tap, so the loading task stays queued while back and next are pressed.
        ActivityFullDisplay full = AppDriver.start(display, display.listView, 3, ActivityFullDisplay.class);

        try {
            // With no messages loaded, both clicks must neither throw nor move the row.
            full.back1.performClick();
            full.next1.performClick();
        } finally {
            // Released in finally, so a failing click does not leave the shared executor blocked
            // for awaitTasks and for later tests.
            loading.countDown();
        }
        AppDriver.awaitTasks();
        // Once loading ends, the row picked in the list, 3, is shown; the early clicks left no
        // trace.
        assertEquals(LOVE[3], shown(full));
    }

    @Test
    public void copyPutsTheMessageOnTheClipboard() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(2, 1);
        ClipboardManager clipboard = (ClipboardManager) full.getSystemService(Context.CLIPBOARD_SERVICE);

        // The copy button puts the shown text on the clipboard and toasts "copied " with its
        // trailing space. After next, the copy menu item must copy row 2, the message now shown,
        // not the one first opened.
        full.bcopy.performClick();
        assertEquals(LOVE[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied ", ShadowToast.getTextOfLatestToast());

        full.next1.performClick();
        shadowOf(full).clickMenuItem(R.id.shayari_copy);
        assertEquals(LOVE[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareTextSendsTheMessage() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(2, 0);

        full.share1.performClick();
        assertEquals(LOVE[0], sentIntent(full, "text/plain").getStringExtra(Intent.EXTRA_TEXT));

        // The menu item shares whichever message is shown now, which is row 1 after next.
        full.next1.performClick();
        shadowOf(full).clickMenuItem(R.id.shayari_text);
        assertEquals(LOVE[1], sentIntent(full, "text/plain").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareImageAsksForStorageThenSendsTheScreenshot() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(0, 0);

        // Pressing share hides the button panel before the screenshot is taken, and it stays
        // hidden until the permission answer comes back.
        full.share.performClick();
        assertEquals(View.GONE, full.buttonPanel.getVisibility());
        // Granted in the app too, so the GRANTED answer below agrees with what checkSelfPermission
        // reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissionRequest(full, PackageManager.PERMISSION_GRANTED);

        Uri stream = sentIntent(full, "image/*").getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI, and its last path segment names the file written
        // to the hindishayari folder on external storage.
        assertEquals("content", stream.getScheme());
        File folder = new File(Environment.getExternalStorageDirectory(), "hindishayari");
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(new File(folder, stream.getLastPathSegment()))) {
            in.read(head);
        }
        // The first two bytes are masked with 0xFF to undo byte sign extension and joined
        // big-endian. Bytes FF and D8 give (0xFF << 8) | 0xD8 = 0xFFD8, the JPEG start-of-image
        // marker.
        assertEquals("a JPEG", 0xFFD8, (head[0] & 0xFF) << 8 | head[1] & 0xFF);
        assertEquals(View.VISIBLE, full.buttonPanel.getVisibility());

        // Global.getFileName makes each file with createTempFile, so a second screenshot share
        // gets a new file and therefore a different URI.
        shadowOf(full).clickMenuItem(R.id.shayari_image);
        assertNotEquals(stream, sentIntent(full, "image/*").getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deniedStorageBringsThePanelBack() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(0, 0);

        full.share.performClick();
        // Nothing is granted in the app, so the denied answer reaches the listener. The panel
        // comes back, a toast reports the denial, and the denied-message dialog opens.
        answerPermissionRequest(full, PackageManager.PERMISSION_DENIED);

        assertEquals(View.VISIBLE, full.buttonPanel.getVisibility());
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("If you reject permission"));
    }

    /**
     * Answers every permission in the last request with the same result and delivers it through
     * onRequestPermissionsResult. It then runs the main looper so that callbacks and dialogs
     * posted from there take effect.
     */
    private static void answerPermissionRequest(ActivityFullDisplay full, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(full).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        full.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a colour in the open picker and presses the given button; returns the picked colour. */
    private static int pick(int button) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs the work the dialog posted while showing, so it is done before the picker is used.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Selects a fixed colour, then reads back what the picker holds, because that value, not
        // the argument, is what OK should pass on.
        picker.selectByHsvColor(0xFF2E7D32);
        int picked = picker.getColor();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }

    @Test
    public void textColourPickerSetsTheTextColour() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(1, 0);
        int before = full.fullDisplay.getCurrentTextColor();

        full.tcolor.performClick();
        // Cancel must leave the text colour as it was; OK must apply the picked colour, which
        // differs from the starting one.
        pick(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, full.fullDisplay.getCurrentTextColor());

        full.tcolor.performClick();
        int picked = pick(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(before, picked);
        assertEquals(picked, full.fullDisplay.getCurrentTextColor());

        // Reset first, so the menu item is seen to set the colour by itself.
        full.fullDisplay.setTextColor(before);
        shadowOf(full).clickMenuItem(R.id.shayari_color);
        // Java evaluates arguments left to right, so pick runs and presses OK before
        // getCurrentTextColor is read.
        assertEquals(pick(DialogInterface.BUTTON_POSITIVE), full.fullDisplay.getCurrentTextColor());
    }

    @Test
    public void backgroundColourPickerSetsTheBackground() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(1, 0);

        full.bcolor.performClick();
        pick(DialogInterface.BUTTON_NEGATIVE);
        // Cancel leaves the starting background, drawable d1; OK replaces it with a ColorDrawable
        // of the picked colour.
        assertEquals(R.drawable.d1, shadowOf(full.relativeLayout.getBackground()).getCreatedFromResId());

        full.bcolor.performClick();
        int picked = pick(DialogInterface.BUTTON_POSITIVE);
        assertEquals(picked, ((ColorDrawable) full.relativeLayout.getBackground()).getColor());

        // Reset to d1, so the menu item is seen to apply the colour by itself.
        full.relativeLayout.setBackgroundResource(R.drawable.d1);
        shadowOf(full).clickMenuItem(R.id.shayari_background);
        assertEquals(pick(DialogInterface.BUTTON_POSITIVE),
                ((ColorDrawable) full.relativeLayout.getBackground()).getColor());
    }

    @Test
    public void backgroundCycleStepsThroughAllImagesAndWraps() throws Exception {
        ActivityFullDisplay full = AppDriver.openMessage(1, 0);

        // The background starts on d1 and each press of the menu item moves one image on. Presses
        // at steps 2 to 23 show d2 to d23, and the 23rd press (step 24) wraps to d1, so there are
        // 23 images.
        for (int step = 2; step <= 24; step++) {
            shadowOf(full).clickMenuItem(R.id.shayari_back);
            String expected = "d" + (step == 24 ? 1 : step);
            int resId = shadowOf(full.relativeLayout.getBackground()).getCreatedFromResId();
            // Compared by resource entry name, which says which dN the background was made from.
            assertEquals(expected, full.getResources().getResourceEntryName(resId));
        }
    }
}
