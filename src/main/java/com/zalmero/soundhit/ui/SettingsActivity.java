/*
 * Settings screen where a checkbox toggles shake-to-play and a seek bar sets shake sensitivity,
 * both written to Preferences as soon as they change. The other buttons hand off to Navigator to
 * go back, rate the app, open the social page or show the privacy policy.
 */
package com.zalmero.soundhit.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.zalmero.soundhit.Analytics;
import com.zalmero.soundhit.Navigator;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.R;

public class SettingsActivity extends FragmentActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        View done = findViewById(R.id.done);
        SeekBar shakeSensitivity = findViewById(R.id.shake_seekbar);
        CheckBox shakeToPlay = findViewById(R.id.shake);

        done.setVisibility(View.VISIBLE);
        shakeToPlay.setChecked(Preferences.isShakeEnabled(getApplicationContext()));
        int sensitivity = Preferences.getShakeSensitivity(getApplicationContext());
        // Max is set before progress because setProgress clamps to the current max, so a stored
        // value up to 80 shows as given.
        shakeSensitivity.setMax(80);
        shakeSensitivity.setProgress(sensitivity);

        // Listeners are attached after the stored values are loaded, so filling in the controls
        // doesn't write back to Preferences.
        done.setOnClickListener(this);
        shakeToPlay.setOnCheckedChangeListener(this);
        shakeSensitivity.setOnSeekBarChangeListener(this);

        findViewById(R.id.play_store_button).setOnClickListener(this);
        findViewById(R.id.facebook_button).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.done:
                onBackPressed();
                break;
            case R.id.facebook_button:
                Navigator.openFacebookPage(this);
                break;
            case R.id.play_store_button:
                Navigator.rateApp(this);
                break;
            case R.id.privacy_policy:
                Navigator.openPrivacyPolicy(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.shake) {
            Preferences.setShakeEnabled(getApplicationContext(), isChecked);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.shake_seekbar) {
            int max = 80;
            int min = 10;
            // Progress is clamped to 10..80. Dragging to 4 saves 10, so the saved sensitivity
            // never drops below 10 even though the bar goes down to 0.
            int normalized = Math.max(min, Math.min(max, progress));
            Preferences.setShakeSensitivity(getApplicationContext(), normalized);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(this, "Settings Screen");
    }
}
