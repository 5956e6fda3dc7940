package com.bramerix.itravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.util.Constant;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainETravelTest {
    /** TrainMain installs the bundled timetable (through a bak folder it removes at the end). */
    @After
    public void removeInstalledTimetable() throws Exception {
        Screens.waitFor(() -> !new File(Constant.DB_PATH, "bak").exists(), 15000);
        new File(Constant.DB_PATH, "train.db").delete();
    }

    @Test
    public void launcherFadesTheSplashAndOpensTheTimetableByDefault() throws Exception {
        Activity screen = Screens.startScreen();
        assertTrue(screen instanceof TrainMain);
        assertEquals("列车时刻表", screen.getTitle().toString());
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("[出发站]"));
    }
}
