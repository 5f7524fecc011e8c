package com.norbetro.birthdaysms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher as Android would, and taps through its lists.
 */
final class AppDriver {

    private AppDriver() {
    }

    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of list and starts the activity that the tap asked for, once its task is done. */
    static <T extends Activity> T tap(Activity from, ListView list, int position, Class<T> next)
            throws Exception {
        T activity = start(from, list, position, next);
        awaitTasks();
        return activity;
    }

    /** Taps a row of list and starts the activity that the tap asked for, leaving its task running. */
    static <T extends Activity> T start(Activity from, ListView list, int position, Class<T> next) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Waits for the AsyncTasks started so far (they run one after another), then runs onPostExecute. */
    static void awaitTasks() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityFullDisplay openMessage(int category, int message) throws Exception {
        MainActivity main = launch();
        ActivityDisplay display = tap(main, main.listView, category, ActivityDisplay.class);
        return tap(display, display.listView, message, ActivityFullDisplay.class);
    }
}
