/*
 * Robolectric tests of the Preferences settings screen. open starts the screen, tap finds a
 * preference's row by identity and clicks it, and press clicks a dialog button and idles.
 * StartChoiceTest reuses open and tap. One test walks every keyed row to check summaries and key
 * order, then changes an edit-text setting and a checkbox setting. The other test drives the
 * province and city spinners of the bus city dialog and checks the stored value.
 */
package com.bramerix.itravel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.util.MapContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, its summaries and the bus city dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static Preferences open() throws Exception {
        return (Preferences) Screens.open(new Intent(RuntimeEnvironment.getApplication(), Preferences.class));
    }

    /** Taps the row of a setting in the settings list; returns the dialog it opens, if any. */
    static AlertDialog tap(Preferences screen, String key) {
        // Rows are matched by identity with the adapter's items; a key with no row on the screen
        // never matches and ends in the AssertionError.
        Preference pref = screen.findPreference(key);
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == pref) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                Screens.idle();
                // A checkbox row opens no dialog, so callers tapping one ignore this result.
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no row for " + key);
    }

    /**
     * Idling lets the click listener write the preference and update the summary before the caller
     * asserts.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void everySettingShowsItsSummaryAndAChangedOneShowsItsNewValue() throws Exception {
        Preferences screen = open();
        // LinkedHashMap keeps insertion order, which is the expected order of the keyed rows.
        Map<String, String> summaries = new LinkedHashMap<String, String>();
        summaries.put("main", "列车时刻表");
        summaries.put("map_level", "12");
        summaries.put("dbpath", "viviTrain");
        summaries.put("fromcity", screen.getString(R.string.prefs_trainpy_fromcity_summary));
        summaries.put("tocity", screen.getString(R.string.prefs_trainpy_tocity_summary));
        summaries.put("homecity", screen.getString(R.string.prefs_flight_homecity_summary));
        summaries.put("destcity", screen.getString(R.string.prefs_flight_destcity_summary));
        summaries.put("hotel_city", screen.getString(R.string.prefs_hotel_city_summary));
        summaries.put("default_image", screen.getString(R.string.prefs_hotel_default_image_summary));
        summaries.put("guest", screen.getString(R.string.prefs_hotel_guest_summary));
        summaries.put("mobile", screen.getString(R.string.prefs_hotel_mobile_summary));
        summaries.put("bus_city", screen.getString(R.string.prefs_bus_city_summary));
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < screen.getListView().getAdapter().getCount(); i++) {
            Preference pref = (Preference) screen.getListView().getAdapter().getItem(i);
            // Rows without a key, such as category headers, are skipped.
            if (pref.getKey() != null) {
                keys.add(pref.getKey());
                assertEquals(pref.getKey(), summaries.get(pref.getKey()), String.valueOf(pref.getSummary()));
            }
        }
        // The loop cannot notice a missing row; this comparison does, and it also checks the
        // order.
        assertEquals(new ArrayList<String>(summaries.keySet()), keys);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(screen);
        // default_image starts out true, so the tap below turns it off.
        assertTrue(settings.getBoolean("default_image", false));
        AlertDialog dialog = tap(screen, "fromcity");
        ((EditTextPreference) screen.findPreference("fromcity")).getEditText().setText("北京");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("北京", settings.getString("fromcity", null));
        assertEquals("北京", screen.findPreference("fromcity").getSummary().toString());

        tap(screen, "default_image");
        // Tapping the checkbox row toggles it, and its summary switches to the second text.
        assertFalse(settings.getBoolean("default_image", true));
        assertEquals(screen.getString(R.string.prefs_hotel_default_image_summary2), screen.findPreference("default_image").getSummary().toString());
    }

    @Test
    public void busCityIsChosenByProvinceThenCityAndStoredWithItsCode() throws Exception {
        Preferences screen = open();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(screen);
        AlertDialog dialog = tap(screen, "bus_city");
        Spinner province = (Spinner) dialog.findViewById(R.id.bus_province);
        Spinner city = (Spinner) dialog.findViewById(R.id.bus_city);
        assertEquals(new ArrayList<Object>(MapContent.bus_cityMap().keySet()), items(province));
        // With nothing stored yet, the dialog preselects these two entries.
        assertEquals("直辖市", province.getSelectedItem());
        assertEquals("北京市", city.getSelectedItem());

        // The exact key, including its leading space, is needed, because select uses equals.
        select(province, " 山东省");
        assertEquals(new ArrayList<Object>(((Map) MapContent.bus_cityMap().get(" 山东省")).keySet()), items(city));
        select(city, "青岛市");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Stored as province|city|code, in that order, separated by '|'.
        assertEquals(" 山东省|青岛市|0531_12", settings.getString("bus_city", null));

        // Opened again it shows the stored choice; a cancelled change stores nothing.
        dialog = tap(screen, "bus_city");
        province = (Spinner) dialog.findViewById(R.id.bus_province);
        city = (Spinner) dialog.findViewById(R.id.bus_city);
        assertEquals(" 山东省", province.getSelectedItem());
        assertEquals("青岛市", city.getSelectedItem());
        select(province, "直辖市");
        // The negative button leaves the stored value unchanged, even though a spinner was
        // changed.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(" 山东省|青岛市|0531_12", settings.getString("bus_city", null));
    }

    private static List<Object> items(Spinner spinner) {
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(spinner.getAdapter().getItem(i));
        }
        return out;
    }

    private static void select(Spinner spinner, String item) {
        // indexOf compares with equals, so the item must match exactly, spaces included.
        int index = items(spinner).indexOf(item);
        assertTrue(item, index >= 0);
        spinner.setSelection(index);
        Screens.idle();
    }
}
