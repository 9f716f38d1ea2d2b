/*
 * Lazily creates one shared SoundPool on the ring stream, loads a bundled asset into it once and
 * caches the sound ID for later calls.
 */
package com.hyphenate.easeui.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import java.io.IOException

object AutoUtils {
    private var outgoing = 0
    private var soundPool: SoundPool? = null
    private val isSoundPool: SoundPool
        get() {
            return if (soundPool == null) {
                soundPool = SoundPool(1, AudioManager.STREAM_RING, 0)
                soundPool!!
            } else {
                soundPool!!
            }
        }

    @Throws(IOException::class)
    fun load(context: Context): Int {
        // Zero means not loaded; if openFd throws, it stays zero so the next call retries.
        if (outgoing == 0) {
            val afd = context.assets.openFd("tishi.mp3")
            try {
                outgoing = isSoundPool.load(afd, 1)
            } finally {
                afd.close()
            }
        }
        return outgoing
    }
}
