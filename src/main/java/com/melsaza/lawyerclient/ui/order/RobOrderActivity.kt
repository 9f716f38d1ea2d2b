/*
 * Titled screen whose body is a single OrderListFragment, with a right-side image that opens a
 * hint dialog. Leaving with back reports RESULT_OK to the caller. A chat-finish event closes the
 * screen and posts a return_message event.
 */
package com.melsaza.lawyerclient.ui.order

import android.app.Activity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.dialog.GrabSingleHallHintDialog
import com.melsaza.lawyerclient.R

class RobOrderActivity : HasTitleActivity<BaseViewModel>() {
    override fun initView() {
        super.initView()
        setRightImage(R.drawable.tips_ding)
    }

    override fun rightImageClick() {
        GrabSingleHallHintDialog(this).show()
    }

    override fun getTitleString(): String {
        return resources.getString(R.string.order_playground)
    }

    override fun initData() {
    }

    override fun getFragment() = OrderListFragment.newInstance()

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
    override fun observe() {
        // Same as the lobby screen: once a chat finishes, this screen closes and posts true on
        // return_message.
        LiveEventBus.get("jv_chat_finish", Boolean::class.java).observe(this, Observer {
            this@RobOrderActivity.finish()
            LiveEventBus.get("return_message", Boolean::class.java).post(true)
        })
    }
}
