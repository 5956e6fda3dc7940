package com.bramerix.itravel.application.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.web.WebStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** BusMain's three tabs against the mapbar stand-in, in the default city and in 上海市. */
@RunWith(RobolectricTestRunner.class)
public class BusMainTest {
    /**
     * Running before and after each test keeps queries from one test out of another's prefilled
     * fields, since the static fields outlive a single test.
     */
    @Before
    @After
    public void forgetLastQueries() {
        History.BUS_S2S_FROM = History.BUS_S2S_TO = History.BUS_S2S_CONTENT = "";
        History.BUS_STATION_STATION = History.BUS_STATION_CONTENT = "";
        History.BUS_LINEINFO_LINE = History.BUS_LINEINFO_CONTENT = "";
    }

    @Test
    public void routeTabFindsPlansBetweenSuggestedStops() throws Exception {
        Activity tab = tab(open(), 0);
        AutoCompleteTextView from = tab.findViewById(R.id.bus_from);
        AutoCompleteTextView to = tab.findViewById(R.id.bus_to);
        assertEquals(Arrays.asList("公主坟"), suggest(from, "公主"));
        from.setText("公主坟");
        assertEquals(Arrays.asList("北京西站", "北京站"), suggest(to, "北京"));
        to.setText("北京站");
        String page = Screens.search(tab);
        assertTrue(page, page.contains("从公主坟到北京站,共2个方案") && page.contains("乘1路(往国贸方向),公主坟上车,军事博物馆下车,1站;换乘52路"));

        // The preference is written before BusMain is reopened, so the new tab reads 上海市.
        inShanghai();
        tab = tab(open(), 0);
        from = tab.findViewById(R.id.bus_from);
        to = tab.findViewById(R.id.bus_to);
        // The from field is prefilled with the last route query from History, not cleared by the
        // city change.
        assertEquals("公主坟", from.getText().toString());
        assertEquals(Arrays.asList("徐家汇"), suggest(from, "徐家"));
        from.setText("徐家汇");
        to.setText("外滩");
        page = Screens.search(tab);
        assertTrue(page, page.contains("乘71路(往静安寺方向),徐家汇上车,静安寺下车,4站;换乘20路(往外滩方向),静安寺上车,外滩下车,4站;共8站"));
    }

    @Test
    public void stationTabListsTheLinesAtASuggestedStop() throws Exception {
        Activity tab = tab(open(), 1);
        AutoCompleteTextView station = tab.findViewById(R.id.bus_station);
        assertEquals(Arrays.asList("天安门西", "天安门东"), suggest(station, "天安门"));
        station.setText("天安门西");
        String page = Screens.search(tab);
        assertTrue(page, page.contains("天安门西,共有2条线路经过:\n1. 1路(公主坟至国贸)\n2. 52路(北京西站至北京站)"));

        inShanghai();
        tab = tab(open(), 1);
        station = tab.findViewById(R.id.bus_station);
        assertEquals(Arrays.asList("静安寺"), suggest(station, "静安"));
        // A Beijing stop name gets no suggestions once the city is 上海市, showing suggestions are
        // fetched per city.
        assertEquals(new ArrayList<String>(), suggest(station, "天安门"));
        station.setText("静安寺");
        page = Screens.search(tab);
        assertTrue(page, page.contains("静安寺,共有2条线路经过:\n1. 20路(中山公园至外滩)\n2. 71路(徐家汇至静安寺)"));
    }

    @Test
    public void lineTabShowsTheStopsOfALine() throws Exception {
        Activity tab = tab(open(), 2);
        TextView line = tab.findViewById(R.id.lineText);
        line.setText("1");
        String page = Screens.search(tab);
        assertTrue(page, page.contains("1路(公主坟至国贸)\n首末车:05:00-23:00\n票价:1元\n全程共11站:\n1. 公主坟\n2. 军事博物馆"));

        inShanghai();
        tab = tab(open(), 2);
        line = tab.findViewById(R.id.lineText);
        assertEquals("1", line.getText().toString());
        page = Screens.search(tab);
        assertTrue(page, page.contains("71路(徐家汇至静安寺)\n首末车:05:30-22:30\n票价:2元\n全程共5站:\n1. 徐家汇"));
    }

    @Test
    public void aLinkInAResultOpensBusMainOnItsTabWithThatQuery() throws Exception {
        Activity tab = tab(open(), 1);
        ((TextView) tab.findViewById(R.id.bus_station)).setText("西单");
        Screens.search(tab);

        // Tapping the 52路 link in the station result should reopen BusMain on its line tab with
        // that line as the query.
        BusMain main = follow(tab, "52路");
        assertEquals("busLineInfo", main.getTabHost().getCurrentTabTag());
        Activity lineTab = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(lineTab instanceof BusLineInfo);
        // await is needed because the tab opened by the link runs its own search and shows the
        // wait dialog.
        String page = Screens.await(lineTab);
        assertTrue(page, page.contains("52路(北京西站至北京站)") && page.contains("全程共9站"));

        main = follow(lineTab, "北京站");
        assertEquals("busStation", main.getTabHost().getCurrentTabTag());
        page = Screens.await(main.getLocalActivityManager().getCurrentActivity());
        assertTrue(page, page.contains("北京站,共有2条线路经过:\n1. 52路(北京西站至北京站)\n2. 103路(北京站至动物园)"));
    }

    @Test
    public void emptyInputIsFlaggedOnEveryTab() throws Exception {
        BusMain main = open();
        Activity route = tab(main, 0);
        ((TextView) route.findViewById(R.id.bus_to)).setText("北京站");
        // Each half of the route pair is checked alone, destination only here and origin only
        // next.
        assertFlagged(route, "请输入出发地和目的地");
        ((TextView) route.findViewById(R.id.bus_from)).setText("西单");
        ((TextView) route.findViewById(R.id.bus_to)).setText("");
        assertFlagged(route, "请输入出发地和目的地");
        assertFlagged(tab(main, 1), "请输入车站名称");
        assertFlagged(tab(main, 2), "请输入车次");
    }

    /**
     * Clicks search, expects an alert with that title, and dismisses it so the next check reads a
     * fresh latest alert.
     */
    private static void assertFlagged(Activity tab, String title) {
        tab.findViewById(R.id.searchButton).performClick();
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alarm.isShowing());
        assertEquals(title, shadowOf(alarm).getTitle().toString());
        alarm.dismiss();
    }

    /**
     * commit writes synchronously, so the BusMain opened next already sees the new bus_city value.
     */
    private static void inShanghai() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bus_city", "直辖市|上海市|021").commit();
    }

    private static BusMain open() throws Exception {
        WebStub.start();
        return (BusMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), BusMain.class));
    }

    /** Taps the tab's indicator and returns the activity it shows. */
    private static Activity tab(BusMain main, int index) {
        // Tapping the indicator switches the TabHost; idle lets the new tab's activity finish
        // starting before it is fetched.
        main.getTabWidget().getChildTabViewAt(index).performClick();
        Screens.idle();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Types into the field and returns the suggestions its dropdown offers. */
    private static List<String> suggest(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        // idle runs the main-looper work the typed text triggers, so the adapter holds the
        // suggestions before they are read; an adapter with no matches yields an empty list.
        Screens.idle();
        ListAdapter adapter = field.getAdapter();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /** Taps the link with that text in the tab's result and starts what the intent resolves to. */
    private static BusMain follow(Activity tab, String text) throws Exception {
        TextView result = tab.findViewById(R.id.result);
        Spanned spanned = (Spanned) result.getText();
        // Matching is by the exact text the span covers, such as "52路", not by its URL.
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(result);
            }
        }
        Intent view = shadowOf(tab).getNextStartedActivity();
        assertTrue(view.getDataString(), view.getDataString().startsWith("busMain://#"));
        // The implicit intent must resolve through the manifest to exactly one activity, BusMain.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, found.size());
        assertEquals(BusMain.class.getName(), found.get(0).activityInfo.name);
        // Screens.open builds the activity from the intent's component name, which an implicit
        // intent lacks, so the resolved class is set first.
        view.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return (BusMain) Screens.open(view);
    }
}
