/*
 * Loads the sound catalogue once, in the constructor, from a bundled JSON resource parsed with
 * Gson, and merges in the purchase flags saved in Preferences. Callers then query the category
 * list, and one extra master item that unlocks everything, by ref or for lock state. Nothing is
 * reloaded later, so a purchase change shows only if it is set on these same item objects.
 */
package com.zalmero.soundhit;

import android.content.Context;
import android.content.res.Resources;

import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.CategoryList;
import com.zalmero.soundhit.model.ShopItem;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

public class SoundRepository {

    private final static String TAG = SoundRepository.class.getSimpleName();

    private final ArrayList<Category> categories = new ArrayList<>();

    /**
     * The master purchase that unlocks every item; it belongs to no category, so findItem checks
     * it first.
     */
    private final ShopItem allItems = new ShopItem("All items plus ads", "all_items_plus_ad");

    public SoundRepository(Context context) {
        load(context);
    }

    // Reads the bundled JSON catalogue and restores the stored purchase state of each item.
    private void load(Context context) {
        Resources resources = context.getResources();

        InputStream fis = resources.openRawResource(R.raw.data_source);

        final Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            final Reader reader = new BufferedReader(
                    new InputStreamReader(fis, "UTF-8"));
            int n;
            // Copies the stream in 1024-char chunks; a read error keeps whatever text was read up
            // to that point.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String jsonString = writer.toString();

        final Gson gson = new Gson();
        final CategoryList categoryList = gson.fromJson(jsonString, CategoryList.class);

        // Gson returns null for empty input, which leaves categories empty.
        if (categoryList != null) {
            final ArrayList<Category> list = categoryList.getCategories();

            for (Category category : list) {
                for (ShopItem item : category.getItems()) {
                    // Only items that are not free carry a stored purchase flag; free items keep
                    // their parsed value.
                    if (!item.isAvailable()) {
                        item.setPurchased(Preferences.isPurchased(context, item.getRef()));
                    }
                }
            }

            categories.addAll(list);
        }

        final boolean purchased = Preferences.isPurchased(context, allItems.getRef());
        allItems.setPurchased(purchased);
    }

    public ShopItem findItem(String id) {

        // The master ref is compared first; a null or unknown id falls through to a null result.
        if (allItems.getRef().equals(id)) {
            return allItems;
        }

        for (Category category : categories) {
            for (ShopItem item : category.getItems()) {
                if (item.getRef().equals(id)) {
                    return item;
                }
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Category> getCategories() {
        // A shallow copy: callers may change the list itself, but the Category objects are shared
        // with the repository.
        return (ArrayList<Category>) categories.clone();
    }

    public boolean isUnlocked(ShopItem item) {
        final ShopItem masterItem = getAllItems();
        // An item is unlocked when the master item is bought, the item is free, or the item itself
        // is bought.
        return masterItem.isPurchased() || item.isAvailable() || item.isPurchased();
    }

    public ShopItem getAllItems() {
        return allItems;
    }
}
