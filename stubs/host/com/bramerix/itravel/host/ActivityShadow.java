/*
 * Host addition for Robolectric: Android's Activity.showDialog calls onPrepareDialog every time a
 * managed dialog is shown; Robolectric's ShadowActivity calls it only when the dialog is first
 * created, so a cached dialog would keep its first content. This shadow prepares a cached dialog
 * again before showing it, as Android does.
 */
package com.bramerix.itravel.host;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Activity.class)
public class ActivityShadow extends ShadowActivity {
    @Override
    @Implementation
    protected boolean showDialog(int id, Bundle bundle) {
        Dialog dialog = getDialogById(id);
        if (dialog != null) {
            ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onPrepareDialog",
                    ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
                    ClassParameter.from(Bundle.class, bundle));
        }
        return super.showDialog(id, bundle);
    }
}
