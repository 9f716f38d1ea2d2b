/*
 * Binds one row of a vertical history list of voice records: date, file name, circular avatar and
 * name, with setTouch(false) applied to both progress bars. Connector views above and below each
 * row are shown or hidden by the row's position, so the line stops at the first and last rows.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.MyProgressBar
import java.text.SimpleDateFormat
import java.util.Timer

class HistoryVoiceAdapter :
    JVBaseAdapter<HistoryVoiceBean>(R.layout.item_voice_show) {

    var format: SimpleDateFormat? = null

    private var voiceTimer: Timer? = null
    private var currentPosition = 0
    private val mediaPlayer by lazy { MediaPlayer() }


    override fun convert(helper: BaseViewHolder, item: HistoryVoiceBean?) {
        // The pattern gives minutes and seconds, two digits each; the field is rebuilt on every
        // bind.
        format = SimpleDateFormat("mm:ss")
        item?.apply {
            helper.setText(R.id.time, dutyday)
            helper.setText(R.id.tv_type, filename)
            loadImage(helper.getView<ImageView>(R.id.img_icon), imgurl = headimage, imageOptions = ImageOptions().apply {
                circleCrop=true


            })


            helper.setText(R.id.tv_name, lawyername)
            helper.getView<MyProgressBar>(R.id.seekBar).setTouch(false)
            helper.getView<MyProgressBar>(R.id.seekBar_inner).setTouch(false)
            // Compares layoutPosition against the data size, so mData must be non-null here. With
            // a single item both connectors are hidden. INVISIBLE keeps the connectors' space, so
            // row height does not change between first, middle and last rows.
            if (helper.layoutPosition != mData!!.size - 1) {
                helper.getView<View>(R.id.viewBottom).visibility = View.VISIBLE

            } else {
                helper.getView<View>(R.id.viewBottom).visibility = View.INVISIBLE

            }

            if (helper.layoutPosition == 0) {
                helper.getView<View>(R.id.viewTop).visibility = View.INVISIBLE

            } else {
                helper.getView<View>(R.id.viewTop).visibility = View.VISIBLE

            }
        }


    }

    //初始化音频文件
    private fun initMediaPlayer(playUrl: String, helper: BaseViewHolder) {
        try {
            //指定音频文件
            mediaPlayer.setDataSource(playUrl)
            //mediaPlayer准备
            mediaPlayer.prepare()
            mediaPlayer.isLooping = true
            mediaPlayer.setOnPreparedListener {
                //拖动条最大值
                helper.getView<SeekBar>(R.id.seekBar).max = mediaPlayer.duration
                helper.getView<SeekBar>(R.id.seekBar_inner).max = mediaPlayer.duration
                //显示音乐总时间
                helper.setText(R.id.music_length, "${format!!.format(mediaPlayer.duration)}")
                helper.setText(R.id.music_cur, "00:00")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
