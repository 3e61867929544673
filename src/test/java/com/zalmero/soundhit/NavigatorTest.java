/*
 * Checks that Navigator's store and Facebook links fall back to web URLs when the device has only
 * a browser. The activity starts first, then the package manager gets a single browser that
 * handles VIEW intents for http and https. checkActivities(true) makes Robolectric throw
 * ActivityNotFoundException for any intent no activity resolves, so an app-scheme link fails and
 * Navigator's fallback runs.
 */
package com.zalmero.soundhit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    @Test
    public void storeAndFacebookLinksFallBackToTheWebWhenNoAppHandlesThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Without this, Robolectric records every started intent whether or not it resolves, and
        // no fallback would ever be needed.
        shadowOf(activity.getApplication()).checkActivities(true);

        Navigator.rateApp(activity);
        // The expected result is the store page over http, which the browser filter accepts.
        assertEquals("http://play.google.com/store/apps/details?id=com.zalmero.soundhit",
                shadowOf(activity).getNextStartedActivity().getDataString());
        Navigator.openFacebookPage(activity);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
    }
}
