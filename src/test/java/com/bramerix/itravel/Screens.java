package com.bramerix.itravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.web.WebStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as the launcher does and reads what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Starts the web stand-in, then MainETravel from the launcher intent; returns the splash. */
    public static MainETravel launch() {
        WebStub.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty() || !found.get(0).activityInfo.name.equals(MainETravel.class.getName())) {
            throw new AssertionError("the launcher finds no MainETravel");
        }
        return Robolectric.buildActivity(MainETravel.class, main).setup().get();
    }

    /** Lets the splash fade out and opens the screen it started; returns that screen. */
    public static Activity startScreen() throws Exception {
        MainETravel splash = launch();
        waitFor(splash::isFinishing, 15000);
        return open(shadowOf(splash).getNextStartedActivity());
    }

    /** Creates the activity that an intent names, as Android would start it. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text and hint shown in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the screen's search button and returns its result text once the wait dialog is gone. */
    public static String search(Activity screen) throws Exception {
        screen.findViewById(R.id.searchButton).performClick();
        return await(screen);
    }

    /** Waits until the screen's wait dialog is gone and returns its result text. */
    public static String await(Activity screen) throws Exception {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ((TextView) screen.findViewById(R.id.result)).getText().toString();
    }

    /** Waits until TrainMain has installed the bundled timetable (its bak folder is gone), then removes it. */
    public static void removeInstalledTimetable() throws InterruptedException {
        waitFor(() -> !new File(Constant.DB_PATH, "bak").exists(), 15000);
        new File(Constant.DATA_DB_PATH).delete();
    }

    /** Removes a folder the app wrote under /sdcard. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
