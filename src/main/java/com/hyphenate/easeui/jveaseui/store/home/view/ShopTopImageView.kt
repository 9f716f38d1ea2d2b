/*
 * Card whose whole area, cl_top_shop_image, forwards taps to the CallBackListener set through
 * setCallBackListener; it binds no data.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.view.JVBaseCard

class ShopTopImageView(context: Context) : JVBaseCard<Unit>(context) {

    private var mClcik: CallBackListener? = null

    override fun initView() {
    }

    override fun bindData(t: Unit) {
    }

    override fun registerListener() {
        findViewById<ConstraintLayout>(R.id.cl_top_shop_image).setOnClickListener {
            // With the safe call, a tap before any listener is set does nothing.
            mClcik?.click()
        }
    }

    interface CallBackListener {
        fun click()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_shop_top_image_view
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setCallBackListener(click: CallBackListener) {
        this.mClcik = click
    }

}
