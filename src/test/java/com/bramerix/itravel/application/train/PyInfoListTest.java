/*
 * Robolectric tests for the offer search screen PyInfoList and the PyDetailList page that a tapped
 * offer opens. Each test opens PyInfoList through Screens.open, fills or reads the two city fields
 * and taps the search button. The search completes asynchronously, so results are awaited with
 * Screens.waitFor until a list adapter appears. The helpers open, text and rows turn the screen
 * into plain strings, so assertions compare lists of texts.
 */
package com.bramerix.itravel.application.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.web.WebStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** PyInfoList (ticket offers between two cities) → PyDetailList (one offer's page). */
@RunWith(RobolectricTestRunner.class)
public class PyInfoListTest {
    @Before
    public void startWeb() {
        // Started before each test because both tests run a search that needs it running.
        WebStub.start();
    }

    @Test
    public void offersOfTheSavedCitiesAndATappedOffersPage() throws Exception {
        // Written with commit before the screen opens, because the assertions below expect these
        // two values in the fields as soon as it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("fromcity", "北京").putString("tocity", "上海").commit();
        PyInfoList offers = open();
        assertEquals("北京", text(offers, R.id.fromEdit));
        assertEquals("上海", text(offers, R.id.toEdit));
        offers.findViewById(R.id.searchButton).performClick();
        // The adapter stays null until the result arrives, so its appearance marks the end of the
        // search; the wait lasts at most 15000 ms.
        Screens.waitFor(() -> offers.getListAdapter() != null, 15000);
        // rows flattens every row's texts, so each offer here contributes exactly one string, in
        // the order received.
        assertEquals(Arrays.asList("[转让]北京-上海 T109次 2012-03-10 硬卧2张", "[求购]北京-上海 D305次 2012-03-12 软卧1张",
                "[转让]北京-上海 Z1次 2012-03-15 硬座1张"), rows(offers));

        // Robolectric only records the started intent, so it is taken from the shadow and opened
        // explicitly with Screens.open.
        shadowOf(offers.getListView()).performItemClick(0);
        PyDetailList page = (PyDetailList) Screens.open(shadowOf(offers).getNextStartedActivity());
        // The detail text fills in asynchronously; an empty TextView means it has not arrived yet.
        Screens.waitFor(() -> text(page, R.id.detail).length() > 0, 15000);
        String detail = text(page, R.id.detail);
        // The whole detail text is passed as the message, so a failure shows what was actually
        // received.
        assertTrue(detail, detail.startsWith("火车票供求检索如下:\n[转让]北京-上海 T109次 2012-03-10 硬卧2张 票价306元"));
        assertTrue(detail, detail.contains("票主:张先生\n电话:010-62345678\n手机:13800138001"));
    }

    @Test
    public void anEmptyCityIsFlaggedAndCitiesWithoutOffersGiveAnEmptyList() throws Exception {
        // Only the departure city is filled, so the search must be refused.
        PyInfoList offers = open();
        ((EditText) offers.findViewById(R.id.fromEdit)).setText("北京");
        offers.findViewById(R.id.searchButton).performClick();
        // The latest AlertDialog is the empty-field warning that this click raised.
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入出发地和目的地", shadowOf(alarm).getTitle().toString());
        assertTrue(alarm.isShowing());
        // A null adapter shows that no search was started.
        assertNull(offers.getListAdapter());

        // Dismissed so that the second search starts without the warning showing.
        alarm.dismiss();
        ((EditText) offers.findViewById(R.id.toEdit)).setText("哈尔滨");
        offers.findViewById(R.id.searchButton).performClick();
        Screens.waitFor(() -> offers.getListAdapter() != null, 15000);
        // A zero count, rather than a null adapter, separates a search that ran and found nothing
        // from one that was refused.
        assertEquals(0, offers.getListAdapter().getCount());
    }

    private static PyInfoList open() throws Exception {
        return (PyInfoList) Screens.open(new Intent(RuntimeEnvironment.getApplication(), PyInfoList.class));
    }

    /**
     * Works for EditText as well, since it extends TextView; an id naming any other kind of view
     * throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> rows(PyInfoList offers) {
        ListView list = offers.getListView();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView builds a fresh row for every position, and Screens.texts
            // adds every text in it, so a row with several TextViews contributes several strings.
            rows.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }
}
