/*
 * Guide listener that does nothing when the guide is shown and logs one debug line under the
 * "okhttp" tag when it is removed.
 */
package com.hyphenate.easeui.jveaseui

import android.util.Log
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

class GroupBgGuideListener : OnGuideChangedListener {

    override fun onShowed(controller: Controller?) {
    }

    override fun onRemoved(controller: Controller?) {
        Log.d("okhttp","导航栏消失")
    }
}
