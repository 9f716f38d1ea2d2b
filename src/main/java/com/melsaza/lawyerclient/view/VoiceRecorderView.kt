package com.melsaza.lawyerclient.view

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import java.io.File

/**
 * Records the microphone to an AAC file in the app's cache folder. onStartVoice begins a new take,
 * onStopVoice ends it and returns the file's path, or null when nothing was recorded.
 */
class VoiceRecorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var recorder: MediaRecorder? = null
    private var voiceFile: File? = null

    /**
     * A take already running is stopped and dropped first. The view argument is the tapped button.
     */
    fun onStartVoice(v: View?) {
        release()
        val dir = context.externalCacheDir ?: context.cacheDir
        val file = File(dir, "voice_${System.currentTimeMillis()}.aac")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            voiceFile = file
        } catch (e: Exception) {
            mediaRecorder.release()
            file.delete()
        }
    }

    /**
     * Returns null when no take is running or the recorder failed, e.g. a stop right after start.
     */
    fun onStopVoice(): String? {
        val mediaRecorder = recorder ?: return null
        val file = voiceFile
        recorder = null
        voiceFile = null
        return try {
            mediaRecorder.stop()
            if (file != null && file.length() > 0) file.absolutePath else null
        } catch (e: Exception) {
            file?.delete()
            null
        } finally {
            mediaRecorder.release()
        }
    }

    private fun release() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: Exception) {
            }
            it.release()
        }
        recorder = null
        voiceFile?.delete()
        voiceFile = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }
}
