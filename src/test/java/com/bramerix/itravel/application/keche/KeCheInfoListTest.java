/*
 * Checks the coach search screen. The from and to fields start with the fromcity and tocity
 * preferences. Each position of the startime spinner gives its own run count. The listed station
 * name is a link whose chezhan: intent resolves to KeCheZhan. An unknown destination gives a zero
 * count, and searching with a city missing raises an alert instead.
 */
package com.bramerix.itravel.application.keche;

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
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.web.WebStub;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Coach runs from the sina stand-in, and a station link that opens KeCheZhan. */
@RunWith(RobolectricTestRunner.class)
public class KeCheInfoListTest {
    @Test
    public void runsForEachPartOfTheDayAndATappedStationOpensItsPage() throws Exception {
        // Written before open() so the screen's fields start with these cities.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("fromcity", "北京").putString("tocity", "天津").commit();
        Activity list = open();
        assertEquals("北京", ((TextView) list.findViewById(R.id.fromEdit)).getText().toString());
        assertEquals("天津", ((TextView) list.findViewById(R.id.toEdit)).getText().toString());

        Spinner startime = list.findViewById(R.id.startime);
        // runs[part] is the expected count for spinner position part. The loop runs from 3 down to
        // 0, so position 0 stays selected for the searches after it.
        int[] runs = {5, 2, 2, 1};
        for (int part = 3; part >= 0; part--) {
            startime.setSelection(part);
            String page = Screens.search(list);
            assertTrue(page, page.startsWith("共搜到" + runs[part] + "条北京到天津的长途客车信息"));
        }
        // Searching again with position 0 still selected, the page's first entry must be the 07:00
        // run.
        String page = Screens.search(list);
        assertTrue(page, page.contains("1. 07:00 北京-天津 大巴 票价35元\n发车站:六里桥长途汽车站\n车站电话010-83831716"));

        TextView result = list.findViewById(R.id.result);
        Spanned spanned = (Spanned) result.getText();
        // Finds the URLSpan covering the station name and clicks it as a tap on the link would.
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals("六里桥长途汽车站")) {
                span.onClick(result);
                break;
            }
        }
        Intent view = shadowOf(list).getNextStartedActivity();
        assertTrue(view.getDataString(), view.getDataString().startsWith("chezhan://changtu_zhan.php?name="));
        // queryIntentActivities resolves the chezhan: intent against the manifest, and the class
        // is then set explicitly so Screens.open can start it.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(KeCheZhan.class.getName(), found.get(0).activityInfo.name);
        view.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity zhan = Screens.open(view);
        page = Screens.await(zhan);
        assertTrue(page, page.contains("六里桥长途汽车站(北京)") && page.contains("本站发车共4班"));

        ((TextView) list.findViewById(R.id.toEdit)).setText("哈尔滨");
        page = Screens.search(list);
        // trim drops surrounding whitespace, so the page must hold only the zero-count line.
        assertEquals("共搜到0条北京到哈尔滨的长途客车信息", page.trim());
    }

    @Test
    public void anEmptyFieldShowsTheAlarm() throws Exception {
        Activity list = open();
        // First both fields are empty, then only the destination; each search must show the same
        // alarm.
        assertFlagged(list);
        ((TextView) list.findViewById(R.id.fromEdit)).setText("北京");
        assertFlagged(list);
    }

    private static void assertFlagged(Activity list) {
        list.findViewById(R.id.searchButton).performClick();
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alarm.isShowing());
        assertEquals("请输入出发地和目的地", shadowOf(alarm).getTitle().toString());
        // Dismissed so that, if the next click shows no alarm, the latest dialog is still this one
        // and isShowing fails.
        alarm.dismiss();
    }

    private static Activity open() throws Exception {
        // WebStub is started before the screen opens, as HotelWalk.search does for the hotel
        // screens.
        WebStub.start();
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), KeCheInfoList.class));
    }
}
