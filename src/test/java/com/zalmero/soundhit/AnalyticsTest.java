/*
 * Checks that a select_content event drops its null arguments, reading the first line logged under
 * the FirebaseAnalytics tag.
 */
package com.zalmero.soundhit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void selectContentEventsLeaveNullsOut() {
        // Clears earlier output so that get(0) is this call's line.
        ShadowLog.clear();
        Analytics.logItemSelected(Robolectric.buildActivity(Activity.class).get(), null, "Dog", null);
        assertEquals("event: select_content item_name=Dog", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
