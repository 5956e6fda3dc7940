/*
 * Host addition for Robolectric: names TabHost.TabSpec so that the real TabSpec code runs.
 */
package com.bramerix.itravel.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class TabSpecShadow {
}
