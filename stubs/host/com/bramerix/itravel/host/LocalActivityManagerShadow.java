/*
 * Host addition for Robolectric: the real LocalActivityManager cannot start activities inside
 * Robolectric's ActivityThread. This one builds each tab's activity once through Robolectric and
 * hands TabHost its window, as the real manager does on a device.
 */
package com.bramerix.itravel.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class LocalActivityManagerShadow {
    private final Map<String, Activity> started = new HashMap<String, Activity>();
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity activity = started.get(id);
        if (activity == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
            started.put(id, activity);
        }
        currentId = id;
        return activity.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return started.get(currentId);
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }
}
