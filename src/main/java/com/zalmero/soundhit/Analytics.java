/*
 * Sends screen views and button or item selections to Firebase Analytics; each call looks up the
 * shared analytics instance from the given activity, so callers keep no state.
 */
package com.zalmero.soundhit;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static void setScreen(Activity activity, final String name) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // Null keeps the activity's own class name as the screen class.
        firebaseAnalytics.setCurrentScreen(activity, name, null);
    }

    public static void logItemSelected(Activity activity, String id, String name, String contentType) {
        final Bundle params = new Bundle();
        // Each null argument is left out of the bundle rather than sent as a value.
        if (id != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        }
        if (name != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        }
        if (contentType != null) {
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        }
        final FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
        fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
