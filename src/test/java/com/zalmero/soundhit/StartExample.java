/*
 * Lists the first screen as text: the app name, every category title with the current one in
 * brackets, and each item of the current page's grid. Locked items get " (locked)", judged by
 * whether the item's lock view is visible. On the first page the output has lines such as
 * "[ANIMALS]" and "  Cow (locked)".
 */
package com.zalmero.soundhit;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalmero.soundhit.ui.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (App from the manifest, then the launcher activity) and prints
 * its first screen. Not one of the tests: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Built only for its effect on the environment: the sensor, the service bindings and the
        // media info have to exist before the activity starts. The object itself is not used
        // afterwards.
        new Host();
        // visible() attaches the window so the pager's fragments and grids are laid out before
        // they are read.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        PagerAdapter pages = pager.getAdapter();
        System.out.println("== " + activity.getString(R.string.app_name));
        for (int page = 0; page < pages.getCount(); page++) {
            System.out.println((page == pager.getCurrentItem() ? "[" + pages.getPageTitle(page) + "]" : pages.getPageTitle(page)));
        }
        GridView grid = Host.grid(activity, pager.getCurrentItem());
        ListAdapter items = grid.getAdapter();
        for (int position = 0; position < items.getCount(); position++) {
            // A null convertView makes the adapter inflate a fresh row, so each printed item is
            // built independently.
            View item = items.getView(position, null, grid);
            boolean locked = item.findViewById(R.id.lock).getVisibility() == View.VISIBLE;
            System.out.println("  " + ((TextView) item.findViewById(R.id.title)).getText() + (locked ? " (locked)" : ""));
        }
    }
}
