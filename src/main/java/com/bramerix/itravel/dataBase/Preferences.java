/*
 * Shows the app's settings screen from the settings XML and keeps each entry's summary text in
 * step with its stored value. onCreate loads the screen, sets a first-run default for the image
 * checkbox, attaches a custom dialog layout to the bus-city entry, registers itself as a change
 * listener and fills in the summaries. Each later preference change triggers a full summary
 * refresh. The listener is removed in onDestroy.
 */
package com.bramerix.itravel.dataBase;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.bramerix.itravel.R;
import com.bramerix.itravel.sysUtil.CityDialogPreference;
import com.bramerix.itravel.util.Constant;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static final int DIALOG_CITY = 1;

	ListPreference cityList;
	/**
	 * Created in onCreate with this activity as its context.
	 */
	private TravelDBHelper mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mDbHelper = new TravelDBHelper(this);		
		addPreferencesFromResource(R.xml.settings);	
		// The key default_image is not yet stored on first launch, so the checkbox is ticked to
		// give that first-run default.
		if (! getPreferenceScreen().getSharedPreferences().contains("default_image")){
			// findPreference returns null if the resource key is not in the settings XML, so this
			// cast and the call after it depend on that entry existing.
			CheckBoxPreference checkBox = (CheckBoxPreference)getPreferenceScreen().findPreference(getString(R.string.prefs_setting_default_image));
			checkBox.setChecked(true);
		}
				
		CityDialogPreference cityDialog = (CityDialogPreference)getPreferenceScreen().findPreference(getString(R.string.prefs_setting_bus_city));
		cityDialog.setDialogLayoutResource(R.layout.alert_dialog_city);	
		// Must come after the screen is loaded. It is paired with the unregister call in onDestroy
		// so the activity is not left registered after it is gone.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		updateSummaries();
	}



	void updateSleep() {		
	}

	public void updateSummaries() {
		// Each entry shows its stored string, or a fallback constant or resource text when nothing
		// is saved yet. Lookups use literal keys that must match the XML.
		getPreferenceScreen().findPreference("dbpath").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_dbpath), Constant.DB_FOLDER_NAME));
		getPreferenceScreen().findPreference("fromcity").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_fromcity), getString(R.string.prefs_trainpy_fromcity_summary)));
		getPreferenceScreen().findPreference("tocity").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_tocity), getString(R.string.prefs_trainpy_tocity_summary)));
		getPreferenceScreen().findPreference("homecity").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_homecity), getString(R.string.prefs_flight_homecity_summary)));
		getPreferenceScreen().findPreference("destcity").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_destcity), getString(R.string.prefs_flight_destcity_summary)));
		getPreferenceScreen().findPreference("guest").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_guest), getString(R.string.prefs_hotel_guest_summary)));
		getPreferenceScreen().findPreference("mobile").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_mobile), getString(R.string.prefs_hotel_mobile_summary)));
		getPreferenceScreen().findPreference("map_level").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_map_level), Constant.MAP_LEVEL));
		
		// Defaults to true, matching the checkbox that onCreate ticks on first run.
		boolean default_image = getPreferenceScreen().getSharedPreferences().getBoolean("default_image", true);
		if (default_image){
			getPreferenceScreen().findPreference("default_image").setSummary(getString(R.string.prefs_hotel_default_image_summary));
		}else{
			getPreferenceScreen().findPreference("default_image").setSummary(getString(R.string.prefs_hotel_default_image_summary2));
		}
		//取类别中的第一项值设置默认
		getPreferenceScreen().findPreference("main").setSummary(getPreferenceScreen().getSharedPreferences().getString(getString(R.string.prefs_setting_main), getResources().getStringArray(R.array.travel_type_display)[0]));
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The changed key is ignored: every summary is rewritten on any change.
		updateSummaries();
	}
}
