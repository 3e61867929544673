/*
 * Supplies one CategoryFragment page per repository category. Each fragment receives only its
 * index under section_number and must look up the category itself, while page titles and names are
 * read from the category at the same index.
 */
package com.zalmero.soundhit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalmero.soundhit.App;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.ui.CategoryFragment;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final SoundRepository repository;

    public SectionsPagerAdapter(FragmentManager fm, SoundRepository repository) {
        super(fm);
        this.repository = repository;
    }

    public String getCategoryName(int position) {
        // Reads the App's repository rather than the one passed in, so both must hold the same
        // categories for the indexes to line up.
        return App.getInstance().getRepository().getCategories().get(position).getScreenName();
    }

    @Override
    public int getCount() {
        return repository.getCategories().size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment instance = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The default locale sets the case rules used for the upper-cased title.
        Locale locale = Locale.getDefault();
        return App.getInstance().getRepository().getCategories().get(position).getTitle().toUpperCase(locale);
    }
}
