/*
 * Wraps two SharedPreferences files. The storage file holds the shake toggle and its sensitivity,
 * and the purchases file holds one flag per item, keyed as purchase. followed by the type. Writes
 * use commit, so they block until the value is saved to disk.
 */
package com.zalmero.soundhit;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    public static void setShakeSensitivity(Context context, int newValue) {
        final SharedPreferences preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
        preferences.edit().putInt("shake_sensitivity", newValue).commit();
    }

    public static void setPurchased(Context context, String type, boolean value) {
        final SharedPreferences sp = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        // For type drum the key is purchase.drum; isPurchased must build the same key to read it
        // back.
        sp.edit().putBoolean("purchase." + type, value).commit();
    }

    public static void setShakeEnabled(Context context, boolean value) {
        final SharedPreferences preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("shake_enabled", value).commit();
    }

    public static boolean isShakeEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
        // Shake stays on until the user turns it off.
        return preferences.getBoolean("shake_enabled", true);
    }

    public static boolean isPurchased(Context context, String type) {
        final SharedPreferences sp = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        return sp.getBoolean("purchase." + type, false);
    }

    public static int getShakeSensitivity(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
        // 30 is returned when no value has ever been stored.
        return preferences.getInt("shake_sensitivity", 30);
    }
}
