/*
 * Host addition for Robolectric: names TabHost so that Robolectric's own fake steps aside and the
 * real TabHost code runs (intent tabs then start their activities through LocalActivityManager).
 */
package com.bramerix.itravel.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
}
