/*
 * Host addition for Robolectric: names TabActivity so that the real TabActivity code runs.
 */
package com.bramerix.itravel.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class TabActivityShadow extends ActivityShadow {
}
