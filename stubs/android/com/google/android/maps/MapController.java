/*
 * Stand-in for the Google Maps add-on's MapController (com.google.android.maps), which no registry
 * serves. Only the members the map screens use; it moves the stand-in MapView it belongs to.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mMapView.setCenter(point);
	}

	/**
	 * Levels run from 1 to MapView.MAX_ZOOM_LEVEL, as on the real map; returns the level set.
	 */
	public int setZoom(int zoomLevel) {
		int level = Math.max(1, Math.min(MapView.MAX_ZOOM_LEVEL, zoomLevel));
		mMapView.setZoom(level);
		return level;
	}

	/**
	 * One level closer; false when the map is already at the closest level.
	 */
	public boolean zoomIn() {
		int level = mMapView.getZoomLevel();
		if (level >= MapView.MAX_ZOOM_LEVEL) {
			return false;
		}
		mMapView.setZoom(level + 1);
		return true;
	}

	/**
	 * One level farther; false when the map is already at the farthest level.
	 */
	public boolean zoomOut() {
		int level = mMapView.getZoomLevel();
		if (level <= 1) {
			return false;
		}
		mMapView.setZoom(level - 1);
		return true;
	}
}
