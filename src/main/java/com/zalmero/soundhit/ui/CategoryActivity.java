/*
 * Main category screen: a ViewPager whose pages come from SectionsPagerAdapter over the
 * repository, plus a button that opens settings. It connects the shared billing helper when
 * created and disconnects it when destroyed. It reports the visible page to Analytics as a screen
 * on resume and on every page selection.
 */
package com.zalmero.soundhit.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.zalmero.soundhit.Analytics;
import com.zalmero.soundhit.App;
import com.zalmero.soundhit.Navigator;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.adapter.SectionsPagerAdapter;

public class CategoryActivity extends BaseAdActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private static final String TAG = CategoryActivity.class.getSimpleName();

    SectionsPagerAdapter adapter;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        View settings = this.findViewById(R.id.settings);
        settings.setVisibility(View.VISIBLE);
        settings.setOnClickListener(this);
        SoundRepository repo = App.getInstance().getRepository();
        adapter = new SectionsPagerAdapter(getSupportFragmentManager(), repo);
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Connecting here starts the background price and purchase queries once the billing
        // service binds.
        App.getBillingHelper().connect();
    }

    private void trackScreen(int position) {
        if (adapter != null) {
            String screenName = adapter.getCategoryName(position);
            Log.d("TAG", "screen name == " + screenName);
            Analytics.setScreen(this, screenName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pager != null) {
            // The visible page is reported again on return, because onPageSelected fires only when
            // the page changes.
            trackScreen(pager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        trackScreen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.settings:
                Navigator.openSettings(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        App.getBillingHelper().disconnect();
        super.onDestroy();
    }
}
