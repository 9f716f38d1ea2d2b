package com.easemob.livedemo.ui.other

import android.content.Context
import android.content.Intent

import com.easemob.livedemo.R
import com.easemob.livedemo.ui.base.BaseLiveActivity

/**
 * Page for an anchor to create a live room (opened from the live list's title bar and from Mine).
 * No request in the app creates a live room, so the page only shows its layout.
 */
class CreateLiveRoomActivity : BaseLiveActivity() {

    override fun getLayoutId(): Int = R.layout.em_activity_create_live_room

    companion object {
        @JvmStatic
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CreateLiveRoomActivity::class.java))
        }
    }
}
