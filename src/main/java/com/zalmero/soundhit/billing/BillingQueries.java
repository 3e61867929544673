/*
 * Fetches store details for every sellable sound and the user's owned purchases from the in-app
 * billing service, then copies the results onto the repository's ShopItem objects and into
 * Preferences. querySkuDetails builds the product id list from the repository, putting the
 * all-items entry first and then every category item. It splits that list into batches of at most
 * 20 and sends each batch to fetchSkuDetailsBatch, which passes a successful response to
 * parseSkuDetails. restorePurchases marks each owned item as purchased. Both post a string event
 * on the app bus so listeners can refresh, and every call here uses the service passed in, so it
 * must already be bound.
 */
package com.zalmero.soundhit.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.zalmero.soundhit.App;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingQueries {

    private static final String tag = BillingQueries.class.getSimpleName();

    static void querySkuDetails(Context context, IInAppBillingService service) {
        ArrayList<String> itemIdList = new ArrayList<String>();
        SoundRepository repository = App.getInstance().getRepository();

        // Add all to sku list.
        String allSku = "com.zalmero.soundhit." + repository.getAllItems().getRef();
        itemIdList.add(allSku);

        for (Category category : repository.getCategories()) {
            for (ShopItem shopItem : category.getItems()) {
                String ref = "com.zalmero.soundhit." + shopItem.getRef();
                itemIdList.add(ref);
                Log.d(tag, "Added to SKU list :: " + ref);
            }
        }

        // The loop runs size / 20 + 1 times. With 45 ids, batches 0, 1 and 2 hold 20, 20 and 5
        // ids, and the index check stops the last batch at the end of the list.
        for (int batch = 0; batch <= itemIdList.size() / 20; batch++) {
            ArrayList<String> itemIdSubList = new ArrayList<>();
            for (int item = 0; item < 20; item++) {
                int index = batch * 20 + item;
                if (index >= itemIdList.size()) {
                    break;
                }
                itemIdSubList.add(itemIdList.get(index));
            }
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", itemIdSubList);
            fetchSkuDetailsBatch(context, service, querySkus);
        }
    }

    private static void fetchSkuDetailsBatch(Context context, IInAppBillingService service, Bundle querySkus) {
        try {
            // The call uses API version 3 and item type "inapp". A RemoteException is printed and
            // skipped, so no bus event is posted for that batch, but the remaining batches still
            // run.
            Bundle skuDetailBundle = service.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);
            int response = skuDetailBundle.getInt("RESPONSE_CODE");
            Log.d(tag, "SKU Details Response :: " + response);
            if (response == 0) {
                ArrayList<String> responseList = skuDetailBundle.getStringArrayList("DETAILS_LIST");
                parseSkuDetails(context, responseList);
            }
            // This is posted after every batch, whatever the response code, so listeners can hear
            // it several times in one query.
            App.getInstance().getBus().post("getSkuDetails");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is a JSON string. An entry that fails to parse or lacks one of the four fields
     * throws before any setter runs, so it is skipped and that item keeps its earlier values.
     */
    private static void parseSkuDetails(Context context, ArrayList<String> responseList) {
        Log.d(tag, "responseList :: " + responseList);
        for (String str : responseList) {
            try {
                JSONObject json = new JSONObject(str);
                String itemId = json.getString("productId");
                String price = json.getString("price");
                String description = json.getString("description");
                int amount = json.getInt("price_amount_micros");
                Log.d(tag, "json :: " + json);
                // Stripping the prefix recovers the repository ref, and ids with no matching item
                // are ignored.
                String ref = itemId.substring("com.zalmero.soundhit.".length());
                ShopItem shopItem = App.getInstance().getRepository().findItem(ref);
                if (null != shopItem) {
                    shopItem.setPrice(price);
                    shopItem.setDescription(description);
                    shopItem.setPriceAmountMicros(amount);
                    // This writes the item's current in-memory purchased flag back to Preferences
                    // without changing it.
                    Preferences.setPurchased(context, shopItem.getRef(), shopItem.isPurchased());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Owned items are matched back to repository items by stripping the same id prefix, then set
     * as purchased both in memory and in Preferences.
     */
    public static ArrayList<String> restorePurchases(Context context, IInAppBillingService service) {
        ArrayList<String> responseList = new ArrayList<>();
        try {
            Bundle purchases = service.getPurchases(3, context.getPackageName(), "inapp", (String) null);
            if (purchases.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> purchasedItemsList = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> itemDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE");
                String continuationToken = purchases.getString("INAPP_CONTINUATION_TOKEN");

                Log.d(tag, "ownedSkus :: " + purchasedItemsList);
                Log.d(tag, "purchaseDataList :: " + itemDataList);
                Log.d(tag, "signatureList :: " + signatureList);

                SoundRepository repo = App.getInstance().getRepository();
                // The purchase data list and the item id list are read with the same index i, so
                // entry i in one belongs to entry i in the other.
                for (int i = 0; i < itemDataList.size(); ++i) {
                    String purchaseData = itemDataList.get(i);
                    String itemId = purchasedItemsList.get(i);
                    String ref = itemId.substring("com.zalmero.soundhit.".length());
                    ShopItem shopItem = repo.findItem(ref);
                    if (null != shopItem) {
                        shopItem.setPurchased(true);
                        Preferences.setPurchased(context, ref, true);
                    }

                }
            }
            // The bus event is posted even when the response code isn't 0, but not when the remote
            // call throws.
            App.getInstance().getBus().post("getPurchases");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return responseList;
    }
}
