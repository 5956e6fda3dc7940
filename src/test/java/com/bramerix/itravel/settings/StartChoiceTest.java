/*
 * Robolectric test that the start tool chosen in the settings decides which screen the launch
 * screen MainETravel opens. For each tool, from last to first, it picks entry i in the dialog of
 * the "main" setting and checks that the summary now names it. It then launches MainETravel, waits
 * for it to finish and compares the class of the activity it started with tools[i].
 */
package com.bramerix.itravel.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.bramerix.itravel.MainETravel;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start choice: the tool chosen in the settings opens at the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartChoiceTest {
    @Test
    public void theNextStartOpensTheToolChosenInTheSettings() throws Exception {
        // In the order of the settings list; the timetable is chosen last, after another tool.
        Class<?>[] tools = {TrainMain.class, PyInfoList.class, FlightSearch.class, HotelSearch.class,
                KeCheInfoList.class, BusMain.class};
        Preferences settings = SettingsTest.open();
        // Counting down checks each choice with a start made right after it, ending with index 0.
        for (int i = tools.length - 1; i >= 0; i--) {
            AlertDialog dialog = SettingsTest.tap(settings, "main");
            String name = dialog.getListView().getAdapter().getItem(i).toString();
            // Position i and id i select the entry just as a user's tap would.
            dialog.getListView().performItemClick(null, i, i);
            Screens.idle();
            assertEquals(name, settings.findPreference("main").getSummary().toString());

            MainETravel splash = Screens.launch();
            // The started intent is read only once MainETravel is finishing, after at most 15000
            // ms.
            Screens.waitFor(splash::isFinishing, 15000);
            // The entry name is the message, so a failure shows which choice opened the wrong
            // screen.
            assertEquals(name, tools[i].getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
