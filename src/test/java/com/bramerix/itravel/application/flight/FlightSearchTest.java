/*
 * Fills FlightSearch's form for one-way, return and multi-leg trips, waits for the search to start
 * FlightInfoListMain, and reads each leg's tab as rows of visible text. A second part drives the
 * validation: each bad input in the list must show its message in an alert and start no result
 * screen. Dates are set through the real date picker dialogs, relative to today, so the checks
 * hold on any day.
 */
package com.bramerix.itravel.application.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.web.WebStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** FlightSearch → FlightInfoListMain (one tab of FlightInfoList per leg) → detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {
    /**
     * Positions in the FlightWay spinner: one-way, return, multi-leg.
     */
    private static final int SINGLE = 0, DOUBLE = 1, MULT = 2;

    @Before
    public void startWeb() {
        WebStub.start();
    }

    @Test
    public void oneWayShowsOneTabWithTheOutboundFlights() throws Exception {
        FlightInfoListMain main = results(SINGLE, "北京", "上海", "");
        assertEquals(Arrays.asList("北京-上海"), Screens.texts(main.getTabHost().getTabWidget()));
        // Each row reads flight, departure, arrival, standard fare and fare, as the detail dialog
        // labels the 1130 and 560 of CZ3907.
        assertEquals(Arrays.asList("CA1501 08:00 10:10 1130 680", "MU5102 10:00 12:15 1130 790",
                "CZ3907 17:30 19:45 1130 560"), rows(main, 0));
    }

    @Test
    public void aFlightWithoutCraftTypeIsListed() throws Exception {
        assertEquals(Arrays.asList("HU7701 07:30 10:50 1510 990"), rows(results(SINGLE, "北京", "深圳", ""), 0));
    }

    @Test
    public void returnTripAddsATabWithTheReturnFlights() throws Exception {
        FlightInfoListMain main = results(DOUBLE, "北京", "上海", "");
        assertEquals(Arrays.asList("北京-上海", "上海-北京"), Screens.texts(main.getTabHost().getTabWidget()));
        assertEquals(3, rows(main, 0).size());
        assertEquals(Arrays.asList("CA1502 11:30 13:40 1130 680", "MU5137 19:00 21:10 1130 850"), rows(main, 1));
    }

    @Test
    public void multiLegAddsATabWithTheSecondLeg() throws Exception {
        FlightInfoListMain main = results(MULT, "北京", "上海", "广州");
        assertEquals(Arrays.asList("北京-上海", "上海-广州"), Screens.texts(main.getTabHost().getTabWidget()));
        assertEquals(3, rows(main, 0).size());
        // In multi-leg mode the second tab runs from the first destination to the second city, not
        // back home.
        assertEquals(Arrays.asList("MU5303 13:00 15:20 1280 770"), rows(main, 1));
    }

    @Test
    public void longPressOnAFlightShowsItsDetail() throws Exception {
        FlightInfoList list = tab(results(SINGLE, "北京", "上海", ""), 0);
        // Position 2 is the third row, CZ3907, whose fields the dialog must list as label and
        // value pairs.
        list.getListView().getOnItemLongClickListener().onItemLongClick(list.getListView(), null, 2, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("票价", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("航空公司", "南航", "航班", "CZ3907", "出发城市", "北京", "到达城市", "上海",
                "起飞机场", "首都机场", "降落机场", "浦东机场", "经停", "0", "起飞", "17:30", "到达", "19:45",
                "标准价", "1130", "价格", "560"), Screens.texts(shadowOf(dialog).getView()));
    }

    @Test
    public void eachFailedCheckShowsItsMessageAndSearchesNothing() throws Exception {
        // One form serves every check, so the dates picked below stay set for the checks after
        // them; each message appears only once the earlier checks pass.
        FlightSearch search = form();
        assertEquals("请输入出发城市", fail(search, SINGLE, "", "上海", ""));
        assertEquals("请输入到达城市", fail(search, SINGLE, "北京", "", ""));
        assertEquals("出发城市和到达城市不能相同", fail(search, SINGLE, "北京", "北京", ""));
        assertEquals("联程请输入第二程到达城市", fail(search, MULT, "北京", "上海", ""));
        assertEquals("第二程到达城市不能与到达城市相同", fail(search, MULT, "北京", "上海", "上海"));
        // A valid multi-leg trip goes on to the date checks: departure yesterday.
        pickDate(search, R.id.setDDate, -1);
        assertEquals("出发日期不能早于今天", fail(search, MULT, "北京", "上海", "广州"));
        // Departure in three days, return still tomorrow.
        pickDate(search, R.id.setDDate, 3);
        // Return-date order is checked even for a one-way search.
        assertEquals("返回日期不能早于出发日期", fail(search, SINGLE, "北京", "上海", ""));
        // Moving the return date to the same day clears that check, so the empty passenger count
        // is what remains.
        pickDate(search, R.id.setADate, 3);
        ((EditText) search.findViewById(R.id.Quantity)).setText("");
        assertEquals("请输入乘客人数", fail(search, SINGLE, "北京", "上海", ""));
        // None of the rejected searches started an activity.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    private static FlightSearch form() throws Exception {
        return (FlightSearch) Screens.open(new Intent(RuntimeEnvironment.getApplication(), FlightSearch.class));
    }

    private static void fill(FlightSearch search, int way, String home, String dest, String dest2) {
        ((EditText) search.findViewById(R.id.HomeCity)).setText(home);
        ((EditText) search.findViewById(R.id.DestCity)).setText(dest);
        ((EditText) search.findViewById(R.id.DestCity2)).setText(dest2);
        ((Spinner) search.findViewById(R.id.FlightWay)).setSelection(way);
        // The way is selected before clicking, so the validation sees the chosen mode.
        search.findViewById(R.id.searchButton).performClick();
    }

    /** Fills the form, searches and returns the alarm's message, closing the alarm with OK. */
    private static String fail(FlightSearch search, int way, String home, String dest, String dest2) {
        fill(search, way, home, dest, dest2);
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alarm).getMessage().toString();
        // OK must be clicked and the looper idled so the alarm closes before the next fill.
        alarm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        return message;
    }

    /** Sets a date through the date button's picker, days from today. */
    private static void pickDate(FlightSearch search, int button, int days) {
        search.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -1 on the first of a month gives the last day
        // of the previous month.
        day.add(Calendar.DATE, days);
        // Calendar.MONTH is zero-based, the same base DatePickerDialog.updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static FlightInfoListMain results(int way, String home, String dest, String dest2) throws Exception {
        FlightSearch search = form();
        fill(search, way, home, dest, dest2);
        // The search starts the result screen asynchronously; peek leaves the intent queued so the
        // get below still returns it.
        Screens.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 15000);
        return (FlightInfoListMain) Screens.open(shadowOf(search).getNextStartedActivity());
    }

    private static FlightInfoList tab(FlightInfoListMain main, int index) {
        // Switching tabs makes the TabHost create that leg's FlightInfoList, which the local
        // activity manager then returns.
        main.getTabHost().setCurrentTab(index);
        return (FlightInfoList) main.getLocalActivityManager().getCurrentActivity();
    }

    /** The rows of a tab's list as they are shown, one string per row. */
    private static List<String> rows(FlightInfoListMain main, int index) {
        FlightInfoList list = tab(main, index);
        ListAdapter adapter = list.getListView().getAdapter();
        List<String> rows = new ArrayList<String>();
        // A list with no adapter gives no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is rebuilt from the adapter with no recycled view, and its visible texts
            // are joined by single spaces.
            rows.add(String.join(" ", Screens.texts(adapter.getView(i, null, list.getListView()))));
        }
        return rows;
    }
}
