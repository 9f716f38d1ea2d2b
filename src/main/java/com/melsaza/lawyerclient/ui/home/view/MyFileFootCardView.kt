/*
 * Footer card whose button is labelled 上传录音 and whose clicks are passed to one listener supplied
 * by the caller.
 */
package com.melsaza.lawyerclient.ui.home.view

import android.content.Context
import android.widget.TextView
import com.melsaza.basecomponent.view.BottomButtonCardView
import com.melsaza.lawyerclient.R

class MyFileFootCardView(context: Context) : BottomButtonCardView<Unit>(context) {

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Only one listener is kept: addClickListener replaces it, and taps made before any is set are
     * ignored.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * The card binds Unit, so there is no data to show.
     */
    override fun bindData(t: Unit) {

    }

    override fun getLayoutId(): Int = R.layout.layout_my_file_foot

    override fun text(): String = "上传录音"

    override fun registerListener() {
        findViewById<TextView>(R.id.recvcler_item).setOnClickListener {
            onClickListener?.onClick()
        }
    }

    fun addClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

}
