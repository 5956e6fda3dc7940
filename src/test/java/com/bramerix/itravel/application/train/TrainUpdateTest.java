/*
 * Robolectric tests for the database update entry in TrainMain's options menu. Each test prepares
 * a timetable, selects the entry with Timetable.menu and waits with Timetable.alert for the alert
 * whose message reports the outcome. It then searches the line tab to see which timetable is in
 * use. The second test switches the dbpath setting, and its finally block puts every Constant path
 * field back to the viviTrain folder that cleanUp and later tests read.
 */
package com.bramerix.itravel.application.train;

import static com.bramerix.itravel.application.train.Timetable.alert;
import static com.bramerix.itravel.application.train.Timetable.menu;
import static com.bramerix.itravel.application.train.Timetable.search;
import static com.bramerix.itravel.application.train.Timetable.tab;
import static org.junit.Assert.assertEquals;

import android.app.ListActivity;
import android.preference.PreferenceManager;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.web.WebStub;
import com.bramerix.itravel.util.Constant;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TrainMain's menu "更新数据库" against the update stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainUpdateTest {
    @After
    public void removeTimetable() {
        // Deletes train.db, its backup and the two update files after every test, including failed
        // ones.
        Timetable.cleanUp();
    }

    @Test
    public void updateReplacesTheTimetableAndThenSaysItIsUpToDate() throws Exception {
        WebStub.start();
        TrainMain main = Timetable.openBundled();
        ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
        // Z85 is absent from the bundled timetable, so finding it later proves that the update
        // replaced the file.
        assertEquals(Arrays.asList(), search(lines, R.id.lineText, "Z85"));
        menu(main, "更新数据库");
        alert("列车时刻表更新成功！");
        assertEquals(Arrays.asList("Z85|空调特快|北京|20:00|南京|04:20|1163"), search(lines, R.id.lineText, "Z85"));
        // A second update right away finds the installed version current.
        menu(main, "更新数据库");
        alert("列车时刻表已是最新版本。");
    }

    @Test
    public void theUpdateGoesToTheFolderThatTheDbpathSettingNames() throws Exception {
        // Committed before Screens.startScreen so that the start reads the new folder name.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("dbpath", "viviTrainOther").commit();
        TrainMain main = (TrainMain) Screens.startScreen();
        try {
            // Before the menu is used, no bak folder may remain under the new folder.
            Screens.waitFor(() -> !new File("/sdcard/viviTrainOther/bak").exists(), 15000);
            menu(main, "更新数据库");
            alert("列车时刻表更新成功！");
            ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
            assertEquals(1, search(lines, R.id.lineText, "Z85").size());
        } finally {
            // Runs even on failure: it deletes the other folder and restores every Constant path,
            // otherwise later tests would use viviTrainOther.
            Screens.delete(new File("/sdcard/viviTrainOther"));
            Constant.DB_FOLDER_NAME = "viviTrain";
            Constant.DB_PATH = "/sdcard/viviTrain";
            Constant.DATA_DB_PATH = Constant.DB_PATH + "/train.db";
            Constant.DATA_DB_BAK_PATH = Constant.DB_PATH + "/train_bak.db";
            Constant.DATA_UPDATE_PATH = Constant.DB_PATH + "/dbupdate.txt";
            Constant.APP_UPDATE_PATH = Constant.DB_PATH + "/appupdate.txt";
        }
    }

    @Test
    public void aDownloadWhoseMd5DiffersInstallsNothing() throws Exception {
        WebStub.start();
        // The served file itself is copied into place as train.db, so the installed version equals
        // the server's.
        Path db = Paths.get(Constant.DATA_DB_PATH);
        Files.createDirectories(db.getParent());
        try (InputStream served = getClass().getResourceAsStream("/webstub/files/train_20120301.db")) {
            Files.copy(served, db, StandardCopyOption.REPLACE_EXISTING);
        }
        TrainMain main = Timetable.open(null);
        // same version as the server's: nothing is downloaded, but the server's MD5 has been read
        menu(main, "更新数据库");
        alert("列车时刻表已是最新版本。");
        // Content that cannot match the MD5 read by the check above is written to the backup path,
        // then checkMd5 is called directly on it.
        Files.write(Paths.get(Constant.DATA_DB_BAK_PATH), "not the served timetable".getBytes("UTF-8"));
        main.checkMd5();
        alert("列车时刻表更新失败，请稍后重试。");
        // the wrong file stays aside and the timetable in use is still the one installed
        assertEquals("not the served timetable",
                new String(Files.readAllBytes(Paths.get(Constant.DATA_DB_BAK_PATH)), "UTF-8"));
        ListActivity lines = (ListActivity) tab(main, "trainLineInfo");
        // Z85 is still found, showing that the copied file stays in use after the failed check.
        assertEquals(Arrays.asList("Z85|空调特快|北京|20:00|南京|04:20|1163"), search(lines, R.id.lineText, "Z85"));
    }
}
