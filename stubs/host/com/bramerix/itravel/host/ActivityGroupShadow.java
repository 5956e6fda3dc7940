/*
 * Host addition for Robolectric: names ActivityGroup so that the real ActivityGroup code runs.
 */
package com.bramerix.itravel.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ActivityShadow {
}
