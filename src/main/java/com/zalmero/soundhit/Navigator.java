/*
 * Starts the app's screens and outside links from an activity. Screen methods pass the category
 * and item as intent extras under the keys CATEGORY and CATEGORY_ITEM, which the target activities
 * must read with the same names. Outbound links try a native app first, fall back to the browser,
 * and then record the tap in Analytics.
 */
package com.zalmero.soundhit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;
import com.zalmero.soundhit.ui.CategoryItemActivity;
import com.zalmero.soundhit.ui.SettingsActivity;
import com.zalmero.soundhit.ui.SoundPreviewActivity;

public class Navigator {
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    public static void openSoundPreview(Activity activity, Category category, ShopItem item) {
        Intent intent = new Intent(activity, SoundPreviewActivity.class);
        // Both objects go in as extras, so Category and ShopItem must be Parcelable or
        // Serializable for the intent to accept them.
        intent.putExtra("CATEGORY", category);
        intent.putExtra("CATEGORY_ITEM", item);
        activity.startActivity(intent);
    }

    public static void openCategoryItem(Activity activity, ShopItem item) {
        Intent intent = new Intent(activity, CategoryItemActivity.class);
        intent.putExtra("CATEGORY_ITEM", item);
        activity.startActivity(intent);
    }

    /**
     * Nothing is caught here: if no app can handle the URL, ActivityNotFoundException reaches the
     * caller.
     */
    private static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        final String appPackageName = activity.getPackageName();

        // The market scheme opens the store app; if none is installed, startActivity throws and
        // the web listing opens instead.
        try {
            String url = "market://details?id=" + appPackageName;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException ignored) {
            String url = "http://play.google.com/store/apps/details?id=" + appPackageName;
            openUrl(activity, url);
        }

        // Runs once after whichever branch opened the page.
        Analytics.logItemSelected(activity, "btn-play-store", "Play Store", "button");
    }

    public static void openFacebookPage(Activity activity) {
        try {
            // The same fallback as rateApp: the profile scheme needs the native app, otherwise the
            // web page is opened.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001")));
        } catch (ActivityNotFoundException ignored) {
            String url = "https://www.facebook.com/pages/ExampleApp/100000000000001";
            openUrl(activity, url);
        }

        Analytics.logItemSelected(activity, "btn-facebook", "Facebook", "button");
    }

    public static void openPrivacyPolicy(Activity activity) {
        String url = "http://www.app-studio.example/app/privacy-policy.pdf";
        openUrl(activity, url);

        Analytics.logItemSelected(activity, "btn-privacy", "Privacy Policy", "button");
    }
}
