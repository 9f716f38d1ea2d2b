// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here (and needs
// native ijkplayer): keeps track of the players that started playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {
    }

    public static synchronized void register(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            if (ref.get() == player) {
                return;
            }
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Stops every player that has been started. */
    public static synchronized void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            StandardGSYVideoPlayer player = ref.get();
            if (player != null) {
                player.release();
            }
        }
        PLAYERS.clear();
    }
}
