/*
 * Defines a shaded popup for picking a lawyer, inflated from the lawyer-selection dialog layout,
 * spanning the full screen width and only as tall as its content. Callers register an
 * OnStateSelectedLisenter, whose single callback carries the chosen SelectLawyerBean.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.SelectLawyerAdapter

class SelectLawyerPopwindow(context: Context) : BasePopWindow(context), View.OnClickListener {
    private var mLisenter: OnStateSelectedLisenter? = null


    /**
     * 选择律师列表适配器
     */
    private var mAdapter: SelectLawyerAdapter? = null


    init {
        // Turns on the dimming shade behind the popup as soon as it is constructed.
        isOpenShade = true

    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun getLayoutId() = R.layout.dialog_select_lawyer

    /**
     * Returns the screen width in pixels, so the popup fills the display horizontally.
     */
    override fun getWeight(): Int = DensityUtil.getScreenWidth(mContext)

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT



    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setListener(listener: OnStateSelectedLisenter) {
        mLisenter = listener
    }

    interface OnStateSelectedLisenter {
        fun onStateSelected(lawyer: SelectLawyerBean)
    }
}
