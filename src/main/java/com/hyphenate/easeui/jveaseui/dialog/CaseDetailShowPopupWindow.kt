/*
 * Shows a case's client, time, firm, type, description and price in a popup as wide as the screen.
 * The confirm button's look and behaviour are decided once, at construction, from status. While
 * the case is unconfirmed, a tap calls the view model's caseConfirm, and its callback runs
 * callBack and then closes the window.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailClientViewModel
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil

/**
 * 委托人确认案件：显示案件信息，点确认后提交确认（状态 "1"），成功时回调 callBack 并关闭。已确认（status 不为 0）的案件只能查看
 */
open class CaseDetailShowPopupWindow(
    context: Context,
    caseId: String,
    caseDetailClientBean: CaseDetailClientBean,
    val callBack: () -> Unit
) : BasePopWindow(context) {

    private val viewModel = CaseDetailClientViewModel()

    /**
     * The width is the full screen width in pixels, and the height follows the content.
     */
    override fun getWeight(): Int {
        return DensityUtil.getScreenWidth(mContext)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.jv_dialog_case_detail_show
    }

    init {
        isOpenShade = true
        mView.findViewById<TextView>(R.id.tv_name).text = caseDetailClientBean.weituoren
        mView.findViewById<TextView>(R.id.tv_time).text = caseDetailClientBean.datatime
        mView.findViewById<TextView>(R.id.tv_lawyer).text = caseDetailClientBean.lvsuo
        mView.findViewById<TextView>(R.id.tv_type).text = caseDetailClientBean.casetype
        mView.findViewById<TextView>(R.id.tv_des).text = caseDetailClientBean.weituocontent
        mView.findViewById<TextView>(R.id.tv_price).text = caseDetailClientBean.money
        val confirm = mView.findViewById<TextView>(R.id.tv_commit)
        // Status 0 is the only confirmable state. Any other value gets the gray confirmed look
        // with no click listener, so taps do nothing.
        if (caseDetailClientBean.status == 0) {
            confirm.setBackgroundResource(R.drawable.selector_commit_bg_color_r8_angle_180)
            confirm.setText(R.string.unconfirm)
            confirm.setOnClickListener {
                // Each tap sends a new request. callBack is invoked before the window is
                // dismissed.
                viewModel.caseConfirm(caseId, "1") {
                    callBack()
                    dismiss()
                }
            }
        } else {
            confirm.setBackgroundResource(R.drawable.shape_bg_gray_ed_r8)
            confirm.setText(R.string.hascofirmed)
        }
        // The close area only dismisses the window; callBack is not run.
        mView.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            dismiss()
        }
    }
}
