/*
 * Wraps one MediaPlayer for a single sound resource. Play starts it, pause stops it and rewinds,
 * release frees it for good, and completion is forwarded to an optional listener.
 */
package com.zalmero.soundhit;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private MediaPlayer player;

    public SoundPlayer(Context context, int soundResId) {
        // null when the sound can't be opened, for example id 0; play and pause then do nothing
        this.player = MediaPlayer.create(context, soundResId);
        if (player != null) {
            player.setOnCompletionListener(this);
        }
    }

    private void startPlayback(MediaPlayer player) {
        if (player != null) {
            player.start();
        }
    }

    private void pausePlayback(MediaPlayer player) {
        // isPlaying is checked first, so pausing an idle or finished sound does nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
            // Rewinding makes the next play start from the beginning, so pause acts like a stop.
            player.seekTo(0);
        }
    }

    public void play() {
        startPlayback(player);
    }

    public interface CompletionListener {
        void onFinished();
    }

    private CompletionListener listener;

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void pause() {
        pausePlayback(player);
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field turns later play and pause calls into no-ops.
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
