/*
 * Host addition for Robolectric: names TabActivity so that the real TabActivity code runs.
 */
package com.bramerix.itravel.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivity {
}
