/*
 * Drives CategoryActivity, the launcher screen, through start-up, its category pages and grids,
 * item taps, billing results and ads. Each test gets a new Host before it builds an activity, so
 * the billing binder, the sensor and the media info are already in place. Billing runs off the
 * main thread, so tests that need its results wait with Host.await. The repository under test is
 * the app's own, so changes made by a test show on screen.
 */
package com.zalmero.soundhit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.soundhit.App;
import com.zalmero.soundhit.Host;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.model.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own Host. As a field initializer
     * it runs before any test body starts an activity.
     */
    private final Host host = new Host();
    private final SoundRepository repository = host.app.getRepository();

    private CategoryActivity start() {
        // setup() runs the activity through create, start and resume, so its fragments and grids
        // exist on return.
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    private static View itemView(GridView grid, int position) {
        // Builds the grid cell for a position directly from the adapter, with no recycled view.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void startSetsUpTheAppAndLaunchesTheCategories() {
        // These lines come from App's own start-up, which Robolectric runs before the test body.
        assertTrue(Host.logged("CrashReporting", "started"));
        assertTrue(Host.logged("MobileAds", "initialised"));
        assertEquals(2, repository.getCategories().size());
        assertNotNull(host.app.getBus());
        Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        // The launcher entry in the manifest must name CategoryActivity.
        assertEquals(CategoryActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void pagesShowEachCategoryWithItsGridAndLocks() {
        CategoryActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("ANIMALS", pager.getAdapter().getPageTitle(0));
        assertEquals("INSTRUMENTS", pager.getAdapter().getPageTitle(1));
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Compares the resource each drawable was created from, because Robolectric does not
        // render images.
        assertEquals(R.drawable.bg_animals, shadowOf(page.getBackground()).getCreatedFromResId());
        ImageView title = page.findViewById(R.id.title);
        assertEquals(R.drawable.title_animals, shadowOf(title.getDrawable()).getCreatedFromResId());

        View dog = itemView(Host.grid(activity, 0), 0);
        // In the first category, position 0 is the dog and position 2 is the cow.
        View cow = itemView(Host.grid(activity, 0), 2);
        assertEquals("Cow", ((TextView) cow.findViewById(R.id.title)).getText().toString());
        ImageView icon = cow.findViewById(R.id.item);
        assertEquals(R.drawable.icon_cow, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, dog.findViewById(R.id.lock).getVisibility());
        // The dog shows no lock and the cow shows one.
        assertEquals(View.VISIBLE, cow.findViewById(R.id.lock).getVisibility());

        assertTrue(Host.logged("FirebaseAnalytics", "screen: Animals screen"));
        pager.setCurrentItem(1);
        // Switching pages logs the new page's screen name.
        assertTrue(Host.logged("FirebaseAnalytics", "screen: Instruments screen"));

        activity.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOpensUnlockedItemsToPlayAndLockedOnesToTheShop() {
        CategoryActivity activity = start();
        GridView grid = Host.grid(activity, 0);
        // The view, position and id arguments match those of a real tap on a grid cell.
        grid.performItemClick(itemView(grid, 0), 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryItemActivity.class.getName(), play.getComponent().getClassName());
        // The tapped ShopItem travels as the Serializable extra "CATEGORY_ITEM".
        assertEquals("dog", ((ShopItem) play.getSerializableExtra("CATEGORY_ITEM")).getRef());

        grid.performItemClick(itemView(grid, 2), 2, 2);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundPreviewActivity.class.getName(), shop.getComponent().getClassName());
        // A locked item opens the preview and shop screen instead of the player.
        assertEquals("cow", ((ShopItem) shop.getSerializableExtra("CATEGORY_ITEM")).getRef());
    }

    @Test
    public void billingPutsStoreDetailsOnItemsRestoresPurchasesAndRefreshesTheGrid() throws Exception {
        host.store.addProduct("com.zalmero.soundhit.cow", "€0.99", 990000, "Moo");
        host.store.addProduct("com.zalmero.soundhit.bell", "€1.49", 1490000, "Ding");
        // Products and the purchase are registered before the activity starts, so the first
        // billing queries already see them.
        host.store.addPurchase("com.zalmero.soundhit.bell");
        CategoryActivity activity = start();
        // Waits until the bell's purchase has been stored, which happens on the billing thread.
        Host.await(() -> Preferences.isPurchased(host.app, "bell"));
        ShopItem cow = repository.findItem("cow");
        assertEquals("€0.99", cow.getPrice());
        assertEquals("Moo", cow.getDescription());
        // The cow is listed as a product but was never bought, so it gets details and stays
        // unpurchased.
        assertFalse(cow.isPurchased());
        assertTrue(repository.findItem("bell").isPurchased());

        // A one-element array lets the anonymous observer count its calls.
        final int[] refreshes = {0};
        Host.grid(activity, 0).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        App.getBillingHelper().queryInventory();
        // A single inventory query must notify the grid at least twice. More notifications are
        // allowed, which is why the check is not an equality.
        assertTrue(refreshes[0] >= 2);
    }

    @Test
    public void adsLoadUntilAllItemsAreBoughtThenHide() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        CategoryActivity activity = controller.get();
        assertNotNull(activity.adRequest);
        assertNotNull(activity.interstitialAd);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());

        repository.getAllItems().setPurchased(true);
        // Visibility is only expected to change on resume, so the purchase set above needs a pause
        // and resume to take effect.
        controller.pause().resume();
        assertEquals(View.GONE, activity.adView.getVisibility());
        // An activity started after the purchase builds no ad request at all.
        assertNull(start().adRequest);
    }
}
