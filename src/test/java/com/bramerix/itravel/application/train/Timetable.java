package com.bramerix.itravel.application.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the timetable screens: start TrainMain, use its tabs, read rows and dialogs. */
public final class Timetable {
    private Timetable() {
    }

    /** Starts TrainMain as the given intent (or a plain start) does and waits for initDb to finish. */
    public static TrainMain open(Intent intent) throws Exception {
        TrainMain main = (TrainMain) Screens.open(intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), TrainMain.class));
        Dialog init = ShadowDialog.getLatestDialog();
        if (init != null) {
            Screens.waitFor(() -> !init.isShowing(), 15000);
        }
        return main;
    }

    /** TrainMain with no train.db: the bundled timetable gets installed. */
    public static TrainMain openBundled() throws Exception {
        new File(Constant.DATA_DB_PATH).delete();
        return open(null);
    }

    /** Selects a tab as the user does (its indicator) and returns its screen. */
    public static Activity tab(TabActivity main, String tag) {
        int index = Arrays.asList("trainS2s", "trainStation", "trainLineInfo", "trainLineDetail").indexOf(tag);
        if (index < 0) {
            index = Arrays.asList("aboutApp", "updateApp", "helpApp").indexOf(tag);
        }
        main.getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
        Screens.idle();
        return main.getLocalActivityManager().getActivity(tag);
    }

    /** Types into the fields (by id) and taps the search button; waits until the wait dialog closes. */
    public static List<String> search(ListActivity screen, Object... idsAndTexts) throws Exception {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        screen.findViewById(R.id.searchButton).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !wait.isShowing(), 10000);
        return rows(screen);
    }

    /** The rows the list shows, each as its cells joined by "|". */
    public static List<String> rows(ListActivity screen) {
        List<String> out = new ArrayList<String>();
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
            StringBuilder cells = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            out.add(cells.toString());
        }
        return out;
    }

    /** Taps a row and returns P1..P4 of the price dialog it shows. */
    public static List<String> tapRow(ListActivity screen, int position) {
        shadowOf(screen.getListView()).performItemClick(position);
        Screens.idle();
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("票价", shadowOf(price).getTitle().toString());
        List<String> fares = new ArrayList<String>();
        for (int id : new int[] { R.id.p1, R.id.p2, R.id.p3, R.id.p4 }) {
            fares.add(((TextView) price.findViewById(id)).getText().toString());
        }
        return fares;
    }

    /** Long-presses a row; returns the TrainMain it starts, opened, with its current tab's screen. */
    public static ListActivity longPressRow(ListActivity screen, int position, String tag) throws Exception {
        View row = screen.getListView().getChildAt(position);
        row.performLongClick();
        Intent next = startedBy(screen);
        assertNotNull(next);
        assertEquals(tag, next.getStringExtra("tag"));
        TrainMain main = open(next);
        assertEquals(tag, main.getTabHost().getCurrentTabTag());
        ListActivity shown = (ListActivity) main.getLocalActivityManager().getCurrentActivity();
        Screens.waitFor(() -> shown.getListAdapter() != null, 10000);
        return shown;
    }

    public static Intent startedBy(Activity screen) {
        return ((ShadowActivity) Shadow.extract(screen)).getNextStartedActivity();
    }

    /** Picks the options-menu entry with this title, as the user does. */
    public static void menu(Activity screen, String title) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                screen.onOptionsItemSelected(item);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Waits for an alert dialog with this message and returns it. */
    public static AlertDialog alert(String message) throws Exception {
        Screens.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        }, 15000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Removes only what the timetable screens wrote under /sdcard/viviTrain. */
    public static void cleanUp() {
        for (String path : new String[] { Constant.DATA_DB_PATH, Constant.DATA_DB_BAK_PATH, Constant.DATA_UPDATE_PATH,
                Constant.APP_UPDATE_PATH }) {
            new File(path).delete();
        }
        Screens.delete(new File(Constant.DB_PATH + "/bak"));
    }
}
