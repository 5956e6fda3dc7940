/*
 * Launches the app through its launcher intent and checks that the splash hands over to the train
 * timetable screen.
 */
package com.bramerix.itravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bramerix.itravel.application.train.TrainMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainETravelTest {
    @After
    public void removeInstalledTimetable() throws Exception {
        // Each test ends by waiting for the timetable install to finish and deleting the installed
        // database, so the next test starts without it.
        Screens.removeInstalledTimetable();
    }

    @Test
    public void launcherFadesTheSplashAndOpensTheTimetableByDefault() throws Exception {
        Activity screen = Screens.startScreen();
        assertTrue(screen instanceof TrainMain);
        assertEquals("列车时刻表", screen.getTitle().toString());
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("[出发站]"));
    }
}
