/*
 * Drives the About screen reached from TrainMain's menu through its three tabs: version info, help
 * texts, and the update check that fetches version data through WebStub. The timetable download is
 * verified end to end by searching the installed lines for a train it adds, and the app download
 * by the market intent it starts.
 */
package com.bramerix.itravel.application.about;

import static com.bramerix.itravel.application.train.Timetable.alert;
import static com.bramerix.itravel.application.train.Timetable.menu;
import static com.bramerix.itravel.application.train.Timetable.search;
import static com.bramerix.itravel.application.train.Timetable.startedBy;
import static com.bramerix.itravel.application.train.Timetable.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.application.train.Timetable;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.web.WebStub;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Menu "关于" → AboutMain: versions, help, and the update check with its downloads. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @After
    public void removeTimetable() {
        Timetable.cleanUp();
    }

    @Test
    public void aboutShowsVersionsHelpAndTheLatestUpdates() throws Exception {
        WebStub.start();
        TrainMain main = Timetable.openBundled();
        menu(main, "关于");
        AboutMain about = (AboutMain) Screens.open(startedBy(main));

        List<String> shown = Screens.texts(tab(about, "aboutApp").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1.0", "2012.02.10")));

        Activity help = tab(about, "helpApp");
        shown = Screens.texts(help.getWindow().getDecorView());
        // Each listed string resource must appear among the help tab's visible texts.
        for (int id : new int[] { R.string.app_skb, R.string.help_skb, R.string.app_hcp, R.string.help_hcp,
                R.string.app_hb, R.string.help_hb, R.string.app_jd, R.string.help_jd, R.string.app_kc,
                R.string.help_kc, R.string.app_bus, R.string.help_bus }) {
            assertTrue(help.getString(id), shown.contains(help.getString(id)));
        }

        Activity update = tab(about, "updateApp");
        // Taken right after the update tab opens, so it is that tab's wait dialog; the latest
        // dialog changes once others open, hence the local reference.
        Dialog wait = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !wait.isShowing(), 10000);
        TextView appVersion = (TextView) update.findViewById(R.id.app_latestversion);
        assertEquals("1.1", appVersion.getText().toString());
        // Exactly one style span covers the first three characters, the version text "1.1", so the
        // version is shown styled rather than plain.
        assertEquals(1, ((Spanned) appVersion.getText()).getSpans(0, 3, StyleSpan.class).length);
        assertEquals("1.1 更新2012年3月列车时刻表\n长途客车查询支持按时段查询", text(update, R.id.app_change_log));
        assertEquals("2012.03.01", text(update, R.id.db_latestversion));
        assertEquals("2012年3月1日列车时刻表，新增Z85次", text(update, R.id.db_change_log));

        update.findViewById(R.id.db_download).performClick();
        alert("列车时刻表更新成功！");
        ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
        // Z85 is the train named in the new database's change log, so finding it proves the
        // downloaded timetable replaced the bundled one; rows are pipe-joined fields.
        assertEquals(Arrays.asList("Z85|空调特快|北京|20:00|南京|04:20|1163"), search(lines, R.id.lineText, "Z85"));

        update.findViewById(R.id.app_download).performClick();
        Intent market = startedBy(update);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The app download searches the market by the package name instead of downloading a file.
        assertEquals("market://search?q=pname:com.bramerix.itravel", market.getDataString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
