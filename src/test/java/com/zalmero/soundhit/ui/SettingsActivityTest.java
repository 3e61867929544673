/*
 * Drives SettingsActivity and checks its shake controls and link buttons. The checkbox and the
 * sensitivity bar start from the stored defaults and write each change back to Preferences. Each
 * link button starts a VIEW intent and logs its tap, and the screen logs itself when shown.
 */
package com.zalmero.soundhit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.SeekBar;

import com.zalmero.soundhit.Host;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Declared before the activity field, since field initializers run in order and the activity
     * must start after Host has prepared the environment.
     */
    private final Host host = new Host();
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private String clickAndOpen(int button) {
        activity.findViewById(button).performClick();
        // Robolectric records the intent without checking that anything can handle it, so the
        // app-scheme URIs come through unchanged here, unlike in NavigatorTest.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void shakeSettingsStartFromDefaultsAndAreStored() {
        CheckBox shake = activity.findViewById(R.id.shake);
        SeekBar sensitivity = activity.findViewById(R.id.shake_seekbar);
        assertTrue(shake.isChecked());
        // The default sensitivity is 30 and the shake option starts checked.
        assertEquals(30, sensitivity.getProgress());
        assertEquals("fonts/ComicBook.ttf", shadowOf(shake.getTypeface()).getFontDescription().getFamilyName());

        // One click unchecks the box and stores the change straight away.
        shake.performClick();
        assertFalse(Preferences.isShakeEnabled(host.app));
        sensitivity.setProgress(50);
        assertEquals(50, Preferences.getShakeSensitivity(host.app));
        sensitivity.setProgress(5);
        // A bar value of 5 is stored as 10, so values below that floor are raised to it.
        assertEquals(10, Preferences.getShakeSensitivity(host.app));

        activity.findViewById(R.id.done).performClick();
        // Done closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenTheirPagesAndLogTheTap() {
        assertEquals("market://details?id=com.zalmero.soundhit", clickAndOpen(R.id.play_store_button));
        assertTrue(clickAndOpen(R.id.facebook_button).startsWith("fb://profile/"));
        assertTrue(clickAndOpen(R.id.privacy_policy).endsWith("privacy-policy.pdf"));
        assertTrue(Host.logged("FirebaseAnalytics", "screen: Settings Screen"));
        assertTrue(Host.logged("FirebaseAnalytics", "item_id=btn-play-store"));
        assertTrue(Host.logged("FirebaseAnalytics", "item_id=btn-facebook"));
        assertTrue(Host.logged("FirebaseAnalytics", "item_id=btn-privacy"));
    }
}
