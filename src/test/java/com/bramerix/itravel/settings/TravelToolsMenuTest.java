/*
 * Drives six travel tool screens through Robolectric and checks the options menu each one builds.
 * checkMenu builds the menu on a RoboMenu and selects entries in turn. Settings and about must
 * start Preferences and AboutMain, and exit must finish the screen. The travel-tools submenu must
 * hold exactly six entries, each starting its own tool's activity. Screens.open supplies each
 * started screen, and Screens.removeInstalledTimetable is called after every test.
 */
package com.bramerix.itravel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.util.Constant;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Each tool screen's options menu (settings, about, exit and the travel tools). */
@RunWith(RobolectricTestRunner.class)
public class TravelToolsMenuTest {
    @After
    public void removeInstalledTimetable() throws Exception {
        // JUnit runs an @After method after each test, even one whose assertions failed.
        Screens.removeInstalledTimetable();
    }

    @Test
    public void trainMainMenuOpensEveryToolAndSettingsAboutExit() throws Exception {
        checkMenu(Screens.open(new Intent(RuntimeEnvironment.getApplication(), TrainMain.class)));
    }

    @Test
    public void everyOtherToolScreensMenuOpensEveryToolAndSettingsAboutExit() throws Exception {
        // All five screens share one test, so the first failing screen stops the loop and the
        // screens after it go unchecked.
        for (Class<?> screen : new Class<?>[] {PyInfoList.class, FlightSearch.class, HotelSearch.class, KeCheInfoList.class, BusMain.class}) {
            checkMenu(Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen)));
        }
    }

    /** Builds the screen's options menu and selects each entry, as a tap on it does. */
    static void checkMenu(Activity screen) {
        RoboMenu menu = new RoboMenu(screen);
        // The return value must be true, because Android shows no options menu when
        // onCreateOptionsMenu returns false.
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertStarts(screen, menu, screen.getString(R.string.prefs_value), Preferences.class);
        assertStarts(screen, menu, screen.getString(R.string.about), AboutMain.class);
        // Checked before exit is selected, so the later assertion proves that exit finished the
        // screen, not settings or about.
        assertFalse(screen.isFinishing());
        screen.onOptionsItemSelected(menu.findMenuItem(screen.getString(R.string.exit)));
        assertTrue(screen.isFinishing());

        // The cast holds only if this item's submenu is a RoboMenu; any other type fails the test
        // with a ClassCastException.
        RoboMenu tools = (RoboMenu) menu.findMenuItem(screen.getString(R.string.travel_tools)).getSubMenu();
        // names and classes are parallel arrays: names[i] must start classes[i]. For example,
        // MENU_SELECT_HB at index 2 must start FlightSearch.
        String[] names = {Constant.MENU_SELECT_SKB, Constant.MENU_SELECT_HCP, Constant.MENU_SELECT_HB,
                Constant.MENU_SELECT_JD, Constant.MENU_SELECT_KC, Constant.MENU_SELECT_BUS};
        Class<?>[] classes = {TrainMain.class, PyInfoList.class, FlightSearch.class, HotelSearch.class,
                KeCheInfoList.class, BusMain.class};
        // Without this count, a seventh entry would never be selected and would pass unnoticed.
        assertEquals(names.length, tools.size());
        for (int i = 0; i < names.length; i++) {
            assertStarts(screen, tools, names[i], classes[i]);
        }
    }

    private static void assertStarts(Activity screen, RoboMenu menu, String title, Class<?> target) {
        screen.onOptionsItemSelected(menu.findMenuItem(title));
        // Each call takes the oldest started intent not yet taken. A selection that starts nothing
        // therefore reads an earlier leftover, or null, which fails at getComponent.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The entry title is the failure message, so a mismatch names the menu entry at fault.
        assertEquals(title, target.getName(), started.getComponent().getClassName());
    }
}
