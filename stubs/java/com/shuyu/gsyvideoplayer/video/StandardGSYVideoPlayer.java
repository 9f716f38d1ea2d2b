// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here (and needs
// native ijkplayer): a FrameLayout with an android VideoView, a back button, a title and a
// fullscreen button.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays the setUp URL in an Android VideoView, registers with GSYVideoManager on each start so
 * releaseAllVideos can stop it, and goes fullscreen by moving itself into the activity content,
 * keeping its inline parent, index and layout params to return to.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleView;
    private String url;
    private boolean autoFullWithSize;
    private boolean showFullAnimation;
    private boolean pausedByUser;
    private int videoWidth;
    private int videoHeight;
    private VideoAllCallBack callBack;

    private ViewGroup inlineParent;
    private int inlineIndex;
    private ViewGroup.LayoutParams inlineParams;
    private boolean actionBarHidden;
    private boolean statusBarHidden;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
        });
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));

        int pad = dp(8);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        top.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        top.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        addView(fullscreenButton, new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END));
    }

    /** Sets the video and its title; cacheWithPlay is accepted but nothing is cached. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        pausedByUser = false;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        GSYVideoManager.register(this);
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByUser = true;
        }
    }

    public void onVideoResume() {
        if (pausedByUser) {
            pausedByUser = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        pausedByUser = false;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isAutoFullWithSize() {
        return autoFullWithSize;
    }

    /** When set, a portrait video keeps the portrait orientation in fullscreen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /**
     * The callback is only stored and never called here, unlike GSYVideoPlayer, which reports
     * playback events to it.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Moves this player over the whole activity content, hiding the action bar and/or status bar.
     * Called again while in fullscreen, it puts the player back where it was.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike GSYVideoPlayer, which builds a separate fullscreen player and returns that one,
        // this moves and returns the same view.
        Activity activity = activity();
        if (activity == null) {
            return this;
        }
        if (inlineParent != null) {
            exitFullscreen(activity);
            return this;
        }
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (parent == null || content == null) {
            return this;
        }
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        inlineParent = parent;
        inlineIndex = parent.indexOfChild(this);
        inlineParams = getLayoutParams();
        parent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(-1, -1));
        resume(position, playing);

        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                actionBarHidden = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            statusBarHidden = true;
        }
        if (autoFullWithSize && videoHeight > videoWidth) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (showFullAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        return this;
    }

    private void exitFullscreen(Activity activity) {
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        inlineParent.addView(this, Math.min(inlineIndex, inlineParent.getChildCount()), inlineParams);
        inlineParent = null;
        resume(position, playing);
        if (actionBarHidden && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        if (statusBarHidden) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        actionBarHidden = false;
        statusBarHidden = false;
    }

    // Moving the view recreates the VideoView surface, which reopens the video: go back to where it was.
    private void resume(int position, boolean playing) {
        if (url == null) {
            return;
        }
        videoView.seekTo(position);
        if (playing) {
            videoView.start();
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
