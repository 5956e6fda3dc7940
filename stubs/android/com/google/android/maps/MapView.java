/*
 * Stand-in for the Google Maps add-on's MapView (com.google.android.maps), which no registry
 * serves. There are no map tiles here: the view draws a plain placeholder (one colour, lighter for
 * the street map, darker for satellite, with the centre, zoom and layers as text) and keeps its
 * centre, zoom level and satellite/traffic switches, which the getters report.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	static final int MAX_ZOOM_LEVEL = 21;

	private final MapController mController;
	private GeoPoint mCenter = new GeoPoint(0, 0);
	private int mZoomLevel = 1;
	private boolean mSatellite = false;
	private boolean mTraffic = false;
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mController = new MapController(this);
		mTextPaint.setTextSize(24);
	}

	public MapController getController() {
		return mController;
	}

	public GeoPoint getMapCenter() {
		return mCenter;
	}

	public int getZoomLevel() {
		return mZoomLevel;
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
		invalidate();
	}

	public boolean isTraffic() {
		return mTraffic;
	}

	public void setTraffic(boolean on) {
		mTraffic = on;
		invalidate();
	}

	void setCenter(GeoPoint point) {
		mCenter = point;
		invalidate();
	}

	void setZoom(int zoomLevel) {
		mZoomLevel = zoomLevel;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(mSatellite ? Color.rgb(40, 70, 50) : Color.rgb(235, 230, 215));
		mTextPaint.setColor(mSatellite ? Color.WHITE : Color.DKGRAY);
		String center = "中心 " + mCenter.getLatitudeE6() / 1E6 + ", " + mCenter.getLongitudeE6() / 1E6;
		String state = "缩放 " + mZoomLevel + (mSatellite ? " 卫星" : " 地图") + (mTraffic ? " 交通" : "");
		canvas.drawText(center, 10, getHeight() / 2, mTextPaint);
		canvas.drawText(state, 10, getHeight() / 2 + 30, mTextPaint);
	}
}
