/*
 * Player screen for one ShopItem, received as the "CATEGORY_ITEM" extra. A tap or a shake plays
 * the item's sound and shows the pressed background, and the player's completion callback restores
 * the idle one. Shake detection comes from ShakeActivity. It starts in onResume only when enabled
 * in settings, with the saved sensitivity copied into shakeThreshold first, and it stops in
 * onPause.
 */
package com.zalmero.soundhit.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalmero.soundhit.Analytics;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.ResourceResolver;
import com.zalmero.soundhit.SoundPlayer;
import com.zalmero.soundhit.model.ShopItem;

public class CategoryItemActivity extends ShakeActivity implements View.OnClickListener, SoundPlayer.CompletionListener {

    private int[] backgroundIds;
    private ViewGroup container;
    private SoundPlayer player;

    private int soundId;
    private ShopItem item;
    private boolean exitHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        Bundle extras = getIntent().getExtras();
        // The extra must be present, since the title, images and sound all come from this item.
        item = (ShopItem) extras.getSerializable("CATEGORY_ITEM");
        setTitle(item.getTitle());
        container = findViewById(R.id.container);
        // backgroundIds must hold at least two ids: index 0 is the idle background and index 1 the
        // pressed one.
        backgroundIds = ResourceResolver.getItemImageIds(getApplicationContext(), item);
        soundId = ResourceResolver.getItemSoundId(getApplicationContext(), item);
        player = new SoundPlayer(getApplicationContext(), soundId);
        player.setListener(this);
        setBackgroundState(false);
        container.setOnClickListener(this);
    }

    private void startSound() {
        if (player != null) {
            player.pause();
            setBackgroundState(true);
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        // Pausing and releasing here frees the player, and it guards against a player that was
        // never created.
        if (player != null) {
            player.pause();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // exitHandled limits the shake stop to the first back press. Later presses go straight to
        // the default handling.
        if (!exitHandled) {
            if (isPolling()) {
                stopShakeDetection();
            }
            exitHandled = true;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Preferences.isShakeEnabled(getApplicationContext())) {
            // Sensitivity is read again on every resume, so a change made in SettingsActivity
            // takes effect on return.
            shakeThreshold = Preferences.getShakeSensitivity(getApplicationContext());
            startShakeDetection();
        } else {
            stopShakeDetection();
        }
        Analytics.setScreen(this, item.getPlayScreenName());

    }

    private void setBackgroundState(boolean pressed) {
        if (container != null) {
            container.setBackgroundResource(pressed ? backgroundIds[1] : backgroundIds[0]);
        }
    }

    @Override
    protected void onPause() {
        stopShakeDetection();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        startSound();
        Analytics.logItemSelected(this, item.getRef(), item.getTitle(), "Screen tapped");
    }

    private void resetBackground() {
        setBackgroundState(false);
    }

    @Override
    public void onFinished() {
        resetBackground();
    }

    @Override
    protected void onShake() {
        // Does the same as a tap, and only the analytics source label differs.
        super.onShake();
        startSound();
        Analytics.logItemSelected(this, item.getRef(), item.getTitle(), "Screen shaked");
    }
}
