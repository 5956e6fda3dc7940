/*
 * Robolectric tests for the four timetable tabs of TrainMain, run on the bundled timetable. Before
 * each test, Timetable.openBundled deletes train.db and opens TrainMain so that the bundled data
 * is installed afresh. After each test, Timetable.cleanUp removes the files the screens wrote.
 * Tests select a tab with tab, search with search and read rows as cells joined by '|'. They tap a
 * row to read its fare dialog and long-press a row to follow it into another tab. The trains
 * helper reduces each row to its first cell to check ordering.
 */
package com.bramerix.itravel.application.train;

import static com.bramerix.itravel.application.train.Timetable.longPressRow;
import static com.bramerix.itravel.application.train.Timetable.rows;
import static com.bramerix.itravel.application.train.Timetable.search;
import static com.bramerix.itravel.application.train.Timetable.tab;
import static com.bramerix.itravel.application.train.Timetable.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.ListActivity;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.util.Constant;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four timetable tabs on the bundled timetable, which each test installs afresh. */
@RunWith(RobolectricTestRunner.class)
public class TrainTabsTest {
    /**
     * Assigned before each test; JUnit creates a new instance per test, so this is never shared
     * between tests.
     */
    private TrainMain main;

    @Before
    public void installBundledTimetable() throws Exception {
        main = Timetable.openBundled();
    }

    @After
    public void removeTimetable() {
        // Runs even after a failure, so the next openBundled does not find leftover files.
        Timetable.cleanUp();
    }

    @Test
    public void firstStartInstallsTheBundledTimetable() throws Exception {
        // Once the install has finished, no bak folder may remain under DB_PATH.
        assertFalse(new File(Constant.DB_PATH + "/bak").exists());
        ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
        // In the line tab each row is train|type|from|departure|to|arrival|distance.
        assertEquals(Arrays.asList("G101|高速动车|北京西|08:00|郑州|10:30|693"), search(lines, R.id.lineText, "G1"));
    }

    @Test
    public void stationToStationListsTrainsSortsByHeaderAndShowsFares() throws Exception {
        ListActivity s2s = (ListActivity) tab(main, "trainS2s");
        // T110 runs 上海 → 北京, so it calls at 上海 after 北京 and is no result
        assertEquals(Arrays.asList("D31|北京|11:05|上海|19:10|1463|457.0", "1461|北京|13:10|上海|08:40|1463|106",
                "T109|北京|19:33|上海|09:46|1463|199"), search(s2s, R.id.train_from, "北京", R.id.train_to, "上海"));
        // The p1 header sorts by the first fare: the first click gives 106, 199, 457.0, that is
        // 1461, T109, D31; the second click reverses that order.
        TextView p1Header = (TextView) s2s.findViewById(R.id.p1);
        p1Header.performClick();
        assertEquals(Arrays.asList("1461", "T109", "D31"), trains(rows(s2s)));
        p1Header.performClick();
        assertEquals(Arrays.asList("D31", "T109", "1461"), trains(rows(s2s)));
        // After the descending sort, row 1 is T109; tapRow also checks that the dialog's title is
        // the fare title before it reads p1 to p4.
        assertEquals(Arrays.asList("199", "310", "347/360/374", "531/558"), tapRow(s2s, 1));
        // Row 0 is D31, and the long press opens TrainMain on trainLineDetail; detail rows are
        // stop|station|arrival|departure|distance|stop time|fare.
        List<String> stops = rows(longPressRow(s2s, 0, "trainLineDetail"));
        assertEquals(5, stops.size());
        assertEquals("5|上海|19:10|----|1463|----|457.0", stops.get(4));
        // 里程 sorts by number: K51's 1038 comes after the two 814 rows
        search(s2s, R.id.train_from, "北京", R.id.train_to, "徐州");
        // The distance header compares numbers: compared as text, "1038" would sort before "814".
        s2s.findViewById(R.id.distance).performClick();
        assertEquals(Arrays.asList("1461", "T109", "K51"), trains(rows(s2s)));
    }

    @Test
    public void stationToStationKeepsTheOrderOfCallsAndComputesFaresNotStored() throws Exception {
        ListActivity s2s = (ListActivity) tab(main, "trainS2s");
        // Only T110 matches, because the order in which a train calls decides the result, not
        // merely whether it calls at both stations.
        assertEquals(Arrays.asList("T110|上海|18:08|北京|08:30|1463|179.0"),
                search(s2s, R.id.train_from, "上海", R.id.train_to, "北京"));
        // T109's stored fares count from its first stop, so from 天津 its fare is computed
        assertEquals(Arrays.asList("D31|天津|11:42|济南|13:30|360|115.0", "1461|天津|15:05|济南|19:10|360|27.0",
                "T109|天津|20:54|济南|23:50|360|54.0"), search(s2s, R.id.train_from, "天津", R.id.train_to, "济南"));
        // rows returns an empty list when the adapter is null or has no rows, so "nothing found"
        // compares equal to an empty list.
        assertEquals(Arrays.asList(), search(s2s, R.id.train_from, "石家庄", R.id.train_to, "北京西"));
    }

    @Test
    public void stationListsTrainsCallingThere() throws Exception {
        ListActivity station = (ListActivity) tab(main, "trainStation");
        // Station rows read train|type|origin|terminus|station|arrival|departure; T109 arrives at
        // 23:50 and leaves at 00:02, across midnight.
        assertEquals(Arrays.asList("T109|空调特快|北京|上海|济南|23:50|00:02", "T110|空调特快|上海|北京|济南|03:54|04:06",
                "D31|动车组|北京|上海|济南|13:30|13:32", "1461|普快|北京|上海|济南|19:10|19:30"),
                search(station, R.id.train_station, "济南"));
        assertEquals(Arrays.asList("102", "158", "180/187/195", "278/291"), tapRow(station, 0));
        // Row 1 is T110, so its detail begins at 上海 with distance 0 and an empty fare cell, 6
        // stops in all.
        List<String> stops = rows(longPressRow(station, 1, "trainLineDetail"));
        assertEquals("1|上海|----|18:08|0|----|", stops.get(0));
        assertEquals(6, stops.size());
    }

    @Test
    public void lineListFindsTrainsByNumber() throws Exception {
        ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
        // Exactly the two trains whose numbers contain T1 are listed; no other bundled train
        // matches.
        assertEquals(Arrays.asList("T109|空调特快|北京|19:33|上海|09:46|1463", "T110|空调特快|上海|18:08|北京|08:30|1463"),
                search(lines, R.id.lineText, "T1"));
        // T110 has no fares stored: they are computed from its type and distance
        assertEquals(Arrays.asList("179.0", "283.0", "306.0/317.0/327.0", "478.0/499.0"), tapRow(lines, 1));
        // Row 0 is T109; its detail runs from 北京 at distance 0 to 上海 at 1463 as stop 6.
        List<String> stops = rows(longPressRow(lines, 0, "trainLineDetail"));
        assertEquals("1|北京|----|19:33|0|----|", stops.get(0));
        assertEquals("6|上海|09:46|----|1463|----|199", stops.get(5));
    }

    @Test
    public void lineDetailListsStopsAndLongPressShowsTrainsAtThatStation() throws Exception {
        ListActivity detail = (ListActivity) tab(main, "trainLineDetail");
        // The lower-case query k51 still finds K51; the stop time is departure minus arrival, e.g.
        // 00:41 − 00:33 = 8 and 05:22 − 05:10 = 12 minutes.
        assertEquals(Arrays.asList("1|北京西|----|21:18|0|----|", "2|石家庄|00:33|00:41|277|8分钟|24.0",
                "3|郑州|05:10|05:22|689|12分钟|53.0", "4|徐州|10:04|----|1038|----|78.0"),
                search(detail, R.id.lineText, "k51"));
        assertEquals("24.0", tapRow(detail, 1).get(0));
        // Long-pressing stop 2 (石家庄) opens the station tab already filled with that station's
        // trains.
        ListActivity station = longPressRow(detail, 1, "trainStation");
        assertEquals(Arrays.asList("K51|快速|北京西|徐州|石家庄|00:33|00:41", "G101|高速动车|北京西|郑州|石家庄|09:10|09:12"),
                rows(station));
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsSearched() throws Exception {
        ListActivity s2s = (ListActivity) tab(main, "trainS2s");
        TextView from = (TextView) s2s.findViewById(R.id.train_from);
        TextView to = (TextView) s2s.findViewById(R.id.train_to);
        // Only the arrival field is filled, so the departure field must be flagged.
        to.setText("上海");
        s2s.findViewById(R.id.searchButton).performClick();
        assertEquals("请输入出发站", String.valueOf(from.getError()));
        from.setText("北京");
        to.setText("");
        s2s.findViewById(R.id.searchButton).performClick();
        assertEquals("请输入到达站", String.valueOf(to.getError()));
        // Neither refused search set an adapter, because this tab flags the field with setError
        // instead of searching.
        assertNull(s2s.getListAdapter());
        // the other tabs write their prompt into the empty field instead
        Object[][] others = { { "trainStation", R.id.train_station, "请输入车站名称" },
                { "trainLineInfo", R.id.lineText, "请输入车次" }, { "trainLineDetail", R.id.lineText, "请输入车次" } };
        // Each of these tabs is searched with its field left empty; afterwards the field's own
        // text must equal the prompt, and no adapter may be set.
        for (Object[] other : others) {
            ListActivity screen = (ListActivity) tab(main, (String) other[0]);
            screen.findViewById(R.id.searchButton).performClick();
            assertEquals(other[2], ((TextView) screen.findViewById((Integer) other[1])).getText().toString());
            assertNull(screen.getListAdapter());
        }
    }

    /**
     * Keeps each row's text up to the first '|', which is the train or stop number; a row without
     * '|' makes substring throw StringIndexOutOfBoundsException.
     */
    private static List<String> trains(List<String> rows) {
        return Arrays.asList(rows.stream().map(r -> r.substring(0, r.indexOf('|'))).toArray(String[]::new));
    }
}
