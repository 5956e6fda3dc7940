package com.bramerix.itravel.application.map;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.bus.ToolBar;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.Paramter;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

/**
 * The hotel map: centred on Paramter.HOTEL_HX (longitude) / HOTEL_HY (latitude), which HotelDetail
 * writes, at the zoom that the map_level setting holds (Constant.MAP_LEVEL when unset), with the bus
 * package's ToolBar along its bottom. The static zoomIn, zoomOut, toAddress, toggleSatellite and
 * toggleTraffic that the toolbar buttons call act on the map shown last; they do nothing while no
 * map is shown.
 */
public class ShowMap extends MapActivity {
	private static MapView mapView;
	private static MapController mapController;

	private MapView mv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_main);
		ToolBar.setup(this);
		mv = (MapView) findViewById(R.id.mv);
		mapView = mv;
		mapController = mv.getController();
		mapController.setZoom(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.prefs_setting_map_level), Constant.MAP_LEVEL)));
		toAddress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView == mv) {
			mapView = null;
			mapController = null;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * x is the longitude and y the latitude, both in degrees; null when either is empty.
	 */
	static GeoPoint toGeoPoint(String x, String y) {
		if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y)) {
			return null;
		}
		int lat = (int) Math.round(Double.parseDouble(y) * 1E6);
		int lon = (int) Math.round(Double.parseDouble(x) * 1E6);
		return new GeoPoint(lat, lon);
	}

	public static void zoomIn() {
		if (mapController != null) {
			mapController.zoomIn();
		}
	}

	public static void zoomOut() {
		if (mapController != null) {
			mapController.zoomOut();
		}
	}

	/**
	 * Centres the map on the hotel's address again. 酒店详情还没读到坐标时，地图不动
	 */
	public static void toAddress() {
		GeoPoint point = toGeoPoint(Paramter.HOTEL_HX, Paramter.HOTEL_HY);
		if (mapController != null && point != null) {
			mapController.setCenter(point);
		}
	}

	public static void toggleSatellite() {
		if (mapView != null) {
			mapView.setSatellite(!mapView.isSatellite());
		}
	}

	public static void toggleTraffic() {
		if (mapView != null) {
			mapView.setTraffic(!mapView.isTraffic());
		}
	}
}
