/*
 * Maps an item or category ref to resource ids by naming convention at runtime. getIdentifier
 * returns 0 when no resource matches, and a null ref also gives 0, so callers must check for 0.
 */
package com.zalmero.soundhit;

import android.content.Context;

import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;

public class ResourceResolver {
    public static int getCategoryBackgroundId(final Context context, Category category) {
        final String ref = category.getRef();
        // For ref drum this looks up the drawable bg_drum.
        return ref != null ? context.getResources().getIdentifier("bg_" + ref, "drawable", context.getPackageName()) : 0;
    }

    public static int getItemIconId(final Context context, ShopItem item) {
        final String ref = item.getRef();
        return ref != null ? context.getResources().getIdentifier("icon_" + ref, "drawable", context.getPackageName()) : 0;
    }

    public static int getCategoryTitleId(final Context context, Category category) {
        final String ref = category.getRef();
        // Titles are images as well, looked up as the drawable title_ followed by the ref.
        return ref != null ? context.getResources().getIdentifier("title_" + ref, "drawable", context.getPackageName()) : 0;
    }

    public static int[] getItemImageIds(final Context context, ShopItem item) {
        final String ref = item.getRef();
        final int noHit = ref != null ? context.getResources().getIdentifier(ref + "_nohit", "drawable", context.getPackageName()) : 0;
        final int hit = ref != null ? context.getResources().getIdentifier(ref + "_hit", "drawable", context.getPackageName()) : 0;
        // The order is fixed: index 0 is ref_nohit and index 1 is ref_hit, and either entry can be
        // 0 on its own.
        return new int[] {noHit, hit};
    }

    public static int getItemSoundId(final Context context, ShopItem item) {
        final String ref = item.getRef();
        // The sound uses the bare ref as its raw resource name.
        return ref != null ? context.getResources().getIdentifier(ref, "raw", context.getPackageName()) : 0;
    }
}
