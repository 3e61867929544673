/*
 * Checks that BillingQueries.querySkuDetails asks the store for SKU details in batches of at most
 * twenty. It also checks that a price from the store lands on the matching repository item. A
 * subclass of the billing service records the ID count of each call before delegating.
 */
package com.zalmero.soundhit.billing;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.android.vending.billing.StoreBillingService;
import com.zalmero.soundhit.App;
import com.zalmero.soundhit.model.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingQueriesTest {
    @Test
    public void skuDetailsAreAskedInBatchesOfTwenty() {
        App app = (App) RuntimeEnvironment.getApplication();
        List<ShopItem> items = app.getRepository().getCategories().get(0).getItems();
        for (int i = 0; i < 20; i++) {
            // Adds twenty items to the first category's list in place, so the repository now holds
            // them too.
            items.add(new ShopItem("Extra " + i, "extra" + i));
        }
        List<Integer> batches = new ArrayList<>();
        StoreBillingService store = new StoreBillingService(app) {
            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                batches.add(skus.getStringArrayList("ITEM_ID_LIST").size());
                return super.getSkuDetails(apiVersion, packageName, type, skus);
            }
        };
        // Only the last added item gets a product. Product IDs are the package name plus the
        // item's ref.
        store.addProduct("com.zalmero.soundhit.extra19", "€0.10", 100000, "Last");
        BillingQueries.querySkuDetails(app, store);
        // 27 IDs in all: the first batch is capped at 20 and the remaining 7 go in a second call.
        assertEquals(List.of(20, 7), batches);
        // extra19 is in the second batch, so this price only arrives if every batch's answer is
        // applied.
        assertEquals("€0.10", app.getRepository().findItem("extra19").getPrice());
    }
}
