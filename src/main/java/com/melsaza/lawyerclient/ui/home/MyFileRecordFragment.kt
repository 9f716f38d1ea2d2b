/*
 * Records a voice clip, uploads the audio file, and then registers it as a group buy file under
 * the user's hx id. The play button switches between starting and stopping the recorder,
 * chronometer and wave animation. Save checks the recording, writes filename and filesize, and
 * calls uploadImage. The imageUpload observer then reads those fields to call addGroupBuyFile, so
 * the upload has to start from the save handler. On success, "refresh_voice_list" is posted and
 * the activity closes.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.viewmodel.MyFileViewModel
import java.io.File
import kotlinx.android.synthetic.main.fragment_record_voice.*

/**
 * 录音界面
 */
class MyFileRecordFragment : BaseVmFragment<MyFileViewModel>() {

    // Stays true from a start tap until the matching stop tap, or until the view is destroyed.
    // Save is refused while it is true.
    private var isPlay = false                  //是否正在录音
    // Holds the path returned by onStopVoice. Null or empty means there is no usable recording
    // yet.
    private var saveVoicePath : String? = null  //保存到本地后的路径

    private var filetype:String? = null //1：音频文件
    // filename and filesize are set by the save click just before uploadImage. The imageUpload
    // observer force-unwraps both values.
    private var filename:String? = null
    private var filesize:String? = null


    override fun viewModelClass(): Class<MyFileViewModel> {
        return MyFileViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_record_voice
    }


    override fun observe() {
        super.observe()
        mViewModel.errorUpload.observe(this){
            dismissProgressDialog()
            showToast("文件上传失败")
        }

        // Second step: the uploaded file's URL plus the stored name and size register the file. If
        // there is no hx id, nothing is registered.
        mViewModel.imageUpload.observe(this){
            if(it == null) return@observe
            val imageUrl = it.imageUrl
            filetype = "1"
            UserInfoStore.getUserHxId()?.let {
                mViewModel.addGroupBuyFile(it,imageUrl,filetype!!,filename!!,filesize!!)
            }
        }

        mViewModel.successLiveData.observe(this) {
            dismissProgressDialog()
            if (it != null && it == 1) { //上传成功
                showToast("上传成功")
                // Tells the file list to reload. The payload 0 carries no meaning there.
                LiveEventBus.get<Int>("refresh_voice_list").post(0)
                activity?.finish()
            } else {
                showToast("上传失败，请重试")
            }
        }

    }

    override fun initData() {
        play.setOnClickListener {
            if (!isPlay) {
                isPlay = true
                voice_recorder.onStartVoice(it)
                waveLineView.startAnim()
                play.setImageResource(R.drawable.icon_voice_stop)
                tv_status.text = "正在录音..."
                chronometer.visibility = View.VISIBLE
                // Resetting base to now makes each new recording count from 00:00.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
            } else {
                showToast("结束录音")
                chronometer.stop()
                waveLineView.stopAnim()
                isPlay = false
                // Each stop replaces the previous path, so only the latest recording is kept.
                saveVoicePath = voice_recorder.onStopVoice()
                play.setImageResource(R.drawable.icon_voice_play)
                if (!TextUtils.isEmpty(saveVoicePath)) {
                    showToast("录音成功")
                } else {
                    showToast("录音失败,请重试")
                }
                tv_status.text = "点击重新录音"
            }
        }
        tv_save.setOnClickListener {
            val voiceName = et_name.text.toString()
            // The checks run in order: a recording exists, recording has stopped, and a name was
            // entered.
            if (TextUtils.isEmpty(saveVoicePath)) {
                showToast("请录音后再保存")
                return@setOnClickListener
            }
            if (isPlay) {
                showToast("请结束录音")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(voiceName)) {
                showToast("请输入录音名称")
                return@setOnClickListener
            }

            val file = File(saveVoicePath)
            if(!file.isDirectory) {
                // The size in bytes is stored as text; for example, a 48213-byte file gives
                // filesize "48213".
                val size = file.length()
                filename = voiceName
                filesize = size.toString()
                mViewModel.uploadImage(file)
            }
        }
    }

    override fun onDestroyView() {
        // Stops an active recording when the view goes away. Safe calls are used because the
        // synthetic views may already be null here.
        if (isPlay) {
            isPlay = false
            waveLineView?.stopAnim()
            saveVoicePath = voice_recorder?.onStopVoice()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (chronometer != null) {
            chronometer.stop()
        }
    }


}
