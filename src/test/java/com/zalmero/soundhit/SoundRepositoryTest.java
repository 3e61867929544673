/*
 * Covers SoundRepository's lookups and locks against the catalogue that the app loads. It checks
 * findItem for catalogue refs, for the all-items purchase and for an unknown ref. It checks that
 * locked items unlock once the all-items purchase is set, and that a purchase flag saved in
 * Preferences is read back when a new repository is built. Robolectric gives each test a fresh
 * application and fresh shared preferences, so the mutations here do not carry over.
 */
package com.zalmero.soundhit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalmero.soundhit.model.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundRepositoryTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void findItemCoversTheCatalogueAndTheAllItemsPurchase() {
        SoundRepository repository = app.getRepository();
        // The all-items purchase is found by its own ref and is the same object that getAllItems
        // returns.
        assertSame(repository.getAllItems(), repository.findItem("all_items_plus_ad"));
        // The first item of the second category (index 1) is expected to be the drum.
        assertSame(repository.getCategories().get(1).getItems().get(0), repository.findItem("drum"));
        // An unknown ref gives null rather than an exception.
        assertNull(repository.findItem("nothing"));
    }

    @Test
    public void itemsUnlockWhenFreeBoughtOrCoveredByAllItems() {
        SoundRepository repository = app.getRepository();
        assertTrue(repository.isUnlocked(repository.findItem("dog")));
        ShopItem cow = repository.findItem("cow");
        // The cow starts neither available nor unlocked, so only the all-items purchase can unlock
        // it here.
        assertFalse(cow.isAvailable());
        assertFalse(repository.isUnlocked(cow));
        assertFalse(repository.getAllItems().isAvailable());
        repository.getAllItems().setPurchased(true);
        assertTrue(repository.isUnlocked(cow));
    }

    @Test
    public void storedPurchaseFlagsAreRestoredAtLoad() {
        assertFalse(Preferences.isPurchased(app, "cow"));
        Preferences.setPurchased(app, "cow", true);
        // A new repository is built so the stored flag is read while loading; the app's existing
        // repository was loaded before the flag was set.
        assertTrue(new SoundRepository(app).findItem("cow").isPurchased());
    }
}
