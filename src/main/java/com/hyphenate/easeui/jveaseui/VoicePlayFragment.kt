/*
 * Plays one recorded voice file, reading its title, speaker name, avatar and stream URL from a
 * HistoryVoiceBean passed in the arguments under DATA_BEAN. initView must run before initData,
 * because initData dereferences the bean with !! and gives its URL to initMediaPlayer, which
 * prepares the stream in the background and enables the play button once preparation finishes. The
 * play button toggles isPlay: playing resumes from currentPosition and restarts a 50 ms timer that
 * copies the player position into both seek bars and the time label, while pausing leaves the
 * timer running but its isPlaying check stops the updates. onDestroy cancels the timer and
 * releases the one player.
 */
package com.hyphenate.easeui.jveaseui

import android.media.MediaPlayer
import android.widget.ImageView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import kotlinx.android.synthetic.main.fragment_voice_play.*
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

class VoicePlayFragment:BaseVmFragment<BaseViewModel>() {
    /**
     * Updated in milliseconds by the timer only while playing, so it is also the seek target the
     * next time play is pressed.
     */
    private var currentPosition = 0 // 记录暂停位置
    private var isPlay:Boolean = false
    var format: SimpleDateFormat? = null
    /**
     * One player per fragment instance; onDestroy releases it and nothing creates a new one.
     */
    val mediaPlayer = MediaPlayer()
    private var historyVoiceBean: HistoryVoiceBean? = null
    private var voiceTimer: Timer? = null
    override fun initView() {
        super.initView()
        format = SimpleDateFormat("mm:ss")
        // The result of the safe call is cast to a non-null type, so a missing argument or one of
        // another type throws here.
        historyVoiceBean = arguments?.getSerializable(DATA_BEAN) as HistoryVoiceBean

    }

    override fun initData() {
        super.initData()
        tv_type.text = historyVoiceBean!!.filename
        img_icon.loadImage(null, null, historyVoiceBean!!.headimage, ImageOptions().apply { circleCrop = true })
        tv_name.text = historyVoiceBean!!.lawyername
        val playUrl:String = historyVoiceBean!!.fileurl
        initMediaPlayer(playUrl)
        img_play.setOnClickListener {
            if(!isPlay) {
                isPlay = true
                (it as ImageView).setImageResource(R.drawable.icon_voice_stop_blue)
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start() // 开始播放
                    mediaPlayer!!.seekTo(currentPosition) // 从暂停位置开始播放
                    // Cancelling first keeps a single timer posting updates; a cancelled Timer
                    // cannot be scheduled again, so a new one is made each time.
                    voiceTimer?.cancel()
                    voiceTimer = Timer()
                    // 定时刷新播放进度
                    voiceTimer!!.schedule(object : TimerTask() {
                        override fun run() {
                            // Views may only be touched on the main thread, so each tick moves
                            // there; once the fragment is detached, activity is null and the tick
                            // does nothing.
                            activity?.runOnUiThread {
                                if (mediaPlayer.isPlaying) {
                                    currentPosition = mediaPlayer.currentPosition
                                    seekBar.progress = currentPosition
                                    seekBar_inner.progress = currentPosition
                                    // Milliseconds shown as minutes:seconds, so 75000
                                    // shows as 01:15.
                                    music_cur.text = formatTime(currentPosition)
                                }
                            }
                        }
                    }, 0, 50)
                }
            }else {
                isPlay = false
                (it as ImageView).setImageResource(R.drawable.icon_voice_play_blue)
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause() // 暂停播放
                }
            }
        }
    }


    private fun initMediaPlayer(playUrl:String) {
        try {
            // Any failure while setting the source or preparing is only printed, so the labels
            // keep their layout defaults. Play is enabled once the stream is prepared.
            mediaPlayer.setDataSource(playUrl) // 设置数据源
            // With looping on, playback never completes by itself, so isPlay and the stop icon
            // stay as they are until the button is tapped.
            mediaPlayer.isLooping = true
            mediaPlayer.setOnPreparedListener { mp ->
                seekBar.max = mediaPlayer!!.duration
                seekBar_inner.max = mediaPlayer!!.duration
                music_length.text = ""+formatTime(mediaPlayer!!.duration)
                music_cur.text = "00:00"
                img_play.isEnabled = true
            }
            // Disabled before prepareAsync so a tap cannot start a player that is still preparing;
            // the prepared listener turns it back on.
            img_play.isEnabled = false
            mediaPlayer.prepareAsync() // 准备播放
        } catch (e: Exception) {
            img_play.isEnabled = false
            e.printStackTrace()
        }
    }

    /**
     * Minutes are not wrapped at 60, so 3725000 ms shows as 62:05.
     */
    private fun formatTime(ms: Int) = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    override fun onDestroy() {
        super.onDestroy()
        try {
            voiceTimer?.cancel()
            // stop is called only from the playing state; release runs either way, and any
            // exception during cleanup is discarded.
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
            mediaPlayer!!.release() // 释放 MediaPlayer 资源

        } catch (e: Exception) {
        }
    }
    override fun layoutRes() = R.layout.fragment_voice_play
    override fun viewModelClass() =BaseViewModel::class.java

    companion object{
        const val DATA_BEAN = "data_bean"
    }
}
