package com.bramerix.itravel.application.map;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bramerix.itravel.R;
import com.bramerix.itravel.util.Constant;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

/**
 * Shows the map at the String extras "x" (longitude) and "y" (latitude), in degrees, at the zoom
 * that the map_level setting holds (Constant.MAP_LEVEL when unset). HotelInfoList starts it for a
 * hotel row.
 */
public class ShowTrack extends MapActivity {
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_show_track);
		mapView = (MapView) findViewById(R.id.mv);
		MapController mapController = mapView.getController();
		mapController.setZoom(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.prefs_setting_map_level), Constant.MAP_LEVEL)));
		// 列表行没有坐标时，地图停在默认中心
		GeoPoint point = ShowMap.toGeoPoint(getIntent().getStringExtra("x"), getIntent().getStringExtra("y"));
		if (point != null) {
			mapController.setCenter(point);
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
