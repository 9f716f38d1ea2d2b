/*
 * Header card for video courseware that embeds a GSY player. initView ties an OrientationUtils to
 * the player and sets its fullscreen behavior, registerListener wires the fullscreen button, and
 * bindData loads and starts the video and fills the text fields. The owner must pass on onPause,
 * onResume and onDestroy so playback follows its lifecycle, and may call onBackPressed to leave
 * landscape first.
 */
package com.melsaza.lawyerclient.ui.courseware.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView

import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Courseware
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * @ClassName VideoHeadCard
 * @Description 课件详情视频类型头部
 */
class VideoHeadCard(context: Context) : JVBaseCard<Courseware?>(context) {
    override fun getLayoutId(): Int = R.layout.card_video_head

    private var orientationUtils: OrientationUtils? = null

    override fun initView() {
        // The card's context must be an Activity, or this cast throws.
        var activity = context as Activity
        orientationUtils = OrientationUtils(activity, findViewById<StandardGSYVideoPlayer>(R.id.video))
        findViewById<StandardGSYVideoPlayer>(R.id.video).isAutoFullWithSize = true
        findViewById<StandardGSYVideoPlayer>(R.id.video).backButton.visibility = View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.video).setShowFullAnimation(true)
    }

    override fun registerListener() {
        findViewById<StandardGSYVideoPlayer>(R.id.video).fullscreenButton.setOnClickListener {
            // Rotates through OrientationUtils, then opens the player in window fullscreen with
            // the action bar and status bar flags set.
            orientationUtils?.resolveByClick()
            orientationUtils?.isLand = 0
            findViewById<StandardGSYVideoPlayer>(R.id.video).startWindowFullscreen(
                context,
                true,
                true
            )
        }
    }

    override fun bindData(t: Courseware?) {
        t?.run {
            // content serves as the video URL here, with caching on and an empty title, and
            // playback starts at once.
            findViewById<StandardGSYVideoPlayer>(R.id.video).setUp(content, true, "")
            findViewById<StandardGSYVideoPlayer>(R.id.video).startPlayLogic()
            findViewById<TextView>(R.id.tv_title).text = coursename
            findViewById<TextView>(R.id.tv_content).text = synopsis
            findViewById<MultiStyleTextView>(R.id.tv_num).text = "//#@1观看人数：//b//#@2${readnum}人"
            findViewById<MultiStyleTextView>(R.id.tv_time).text =
                "//#@1观看时长：//b//#@2${readtime}分钟"
        }
    }


    fun onPause() {
        findViewById<StandardGSYVideoPlayer>(R.id.video).onVideoPause()
    }

    fun onResume() {
        findViewById<StandardGSYVideoPlayer>(R.id.video).onVideoResume();
    }

    fun onDestroy() {
        // Global release: stops every GSY player in the process, then detaches the orientation
        // listener.
        GSYVideoManager.releaseAllVideos();
        orientationUtils?.releaseListener()
    }

    fun onBackPressed(): Boolean {
        // In landscape the fullscreen button is clicked to leave it and false is returned;
        // otherwise the player's callbacks are cleared and true is returned.
        if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            findViewById<StandardGSYVideoPlayer>(R.id.video).fullscreenButton.performClick()
            return false
        }
        findViewById<StandardGSYVideoPlayer>(R.id.video).setVideoAllCallBack(null)
        return true
    }
}
