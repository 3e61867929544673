/*
 * Drives SoundPreviewActivity, reached the way a user reaches it: tapping the locked cow in the
 * grid once billing has loaded the store's prices. It checks the shown price, description and
 * all-items offer, and a refresh when the bus posts "getSkuDetails". It also checks the buy flow:
 * a started purchase, a cancelled result that keeps the screen open, and a good result that marks
 * the cow as bought and closes the screen.
 */
package com.zalmero.soundhit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zalmero.soundhit.Host;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.SoundRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundPreviewActivityTest {
    private final Host host = new Host();
    /**
     * The app's own repository, so prices changed here are the ones the activity reads.
     */
    private final SoundRepository repository = host.app.getRepository();
    private SoundPreviewActivity preview;

    private String text(int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    /** Opens the locked cow from the grid once billing has brought the store's details. */
    @Before
    public void openTheLockedItem() throws Exception {
        host.store.addProduct("com.zalmero.soundhit.cow", "€0.99", 990000, "Moo");
        host.store.addProduct("com.zalmero.soundhit.all_items_plus_ad", "€2.99", 2990000, "All");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Waits for the cow's store price before tapping, so the preview opens with that price.
        Host.await(() -> "€0.99".equals(repository.findItem("cow").getPrice()));
        GridView grid = Host.grid(categories, 0);
        // No view is passed. The tap is identified only by position 2, the cow in the first
        // category.
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        // The preview starts from the intent the grid produced, carrying the cow in its extra.
        preview = Robolectric.buildActivity(SoundPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheItemAndTheOfferAndRefreshesFromTheBus() {
        assertEquals("Cow", text(R.id.title));
        assertEquals("Price: €0.99", text(R.id.price));
        assertEquals("Moo", text(R.id.description));
        // The all-items offer text includes that purchase's store price.
        assertTrue(text(R.id.description_buy_all_items_plus_ads).contains("€2.99"));
        assertEquals("fonts/ComicBook.ttf",
                shadowOf(((TextView) preview.findViewById(R.id.title)).getTypeface()).getFontDescription().getFamilyName());

        repository.findItem("cow").setPrice("€0.49");
        host.app.getBus().post("getSkuDetails");
        // The bus post is handled on the main thread, so the looper has to run before the new
        // price shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Price: €0.49", text(R.id.price));

        preview.findViewById(R.id.play).performClick();
        // The play button is disabled after a click.
        assertFalse(preview.findViewById(R.id.play).isEnabled());
    }

    @Test
    public void buyStartsTheStoreAndAGoodResultAsksTheStoreAgainAndCloses() {
        preview.findViewById(R.id.buy).performClick();
        // Buying launches the PendingIntent from the store's buy answer as an intent sender.
        assertNotNull(shadowOf(preview).getLastIntentSenderRequest());
        assertTrue(Host.logged("FirebaseAnalytics", "item_name=Buy - Attempt"));

        // Request code 1001 with a cancelled result logs a failure and leaves the screen open.
        preview.onActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        assertTrue(Host.logged("FirebaseAnalytics", "item_name=Buy - Failed"));
        assertFalse(preview.isFinishing());

        // Added before the good result so the inventory query that follows finds the cow.
        host.store.addPurchase("com.zalmero.soundhit.cow");
        preview.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"com.zalmero.soundhit.cow\"}"));
        assertTrue(repository.findItem("cow").isPurchased());
        assertTrue(Host.logged("FirebaseAnalytics", "item_name=Buy - Success"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void buyAllAsksForTheAllItemsPurchase() {
        preview.findViewById(R.id.buy_all_items_plus_ads).performClick();
        assertNotNull(shadowOf(preview).getLastIntentSenderRequest());
    }
}
