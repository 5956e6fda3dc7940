/*
 * Stand-in for the Google Maps add-on's MapActivity (com.google.android.maps), which no registry
 * serves. A plain Activity, with the abstract isRouteDisplayed() of the real API.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	/**
	 * Whether the screen shows route information (the real API asks each map screen this).
	 */
	protected abstract boolean isRouteDisplayed();
}
