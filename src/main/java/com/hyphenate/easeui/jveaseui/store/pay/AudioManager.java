/*
 * A lazily created singleton that plays the raw resource laidan through one MediaPlayer. Both the
 * completion callback and stopPlaying release the player and null it. The next playAudio then
 * rebuilds it through init, so every play after a stop starts from a freshly created player.
 */
package com.hyphenate.easeui.jveaseui.store.pay;

import android.media.MediaPlayer;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.ApplicationUtils;

public class AudioManager {
    private static AudioManager instance;
    private MediaPlayer mediaPlayer;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    private AudioManager() {
        super();
        init();
    }

    public void init() {
        mediaPlayer = MediaPlayer.create(ApplicationUtils.application, R.raw.laidan);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
    }

    public void playAudio() {
        // The player is null after a completed play or a stopPlaying call, so it must be recreated
        // before start.
        if (mediaPlayer == null) {
            init();
            mediaPlayer.start();
        } else {
            mediaPlayer.start();
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    protected void onDestroy() {
        stopPlaying();
    }
}
