/*
 * Bottom sheet that lets the user pick WeChat or Alipay and reports the choice through callBack.
 * The caller passes showType to show. showPayWay then hides the other option and preselects the
 * one left, or shows both with nothing selected when the type is ALL or null. Commit refuses to go
 * on until a way is chosen, then calls callBack with 1 or 2 and dismisses.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.viewmodel.StoreViewModel
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.ext.showToast
import kotlinx.android.synthetic.main.dialog_store_pay_bottom.*

class StorePayBottomDialog(val callBack: (pay: Int) -> Unit) : BaseBottomDialog<StoreViewModel>() {
    private var mShowType: Int = 0
    // 0 means nothing is chosen yet; otherwise it holds WE_CHAT or ALI_PAY.
    private var mPayWay = 0 // 当前选择的支付方式
    override fun layoutRes(): Int {
        return R.layout.dialog_store_pay_bottom
    }

    override fun initView() {
        // Reads mShowType, which show(manager, showType) sets before the view is built.
        showPayWay()
        //关闭
        tv_close.setOnClickListener {
            dismiss()
        }
        //选择微信
        ll_wechat.setOnClickListener() {
            selectPayWay(WE_CHAT)
        }
        //选择支付宝
        ll_alipay.setOnClickListener() {
            selectPayWay(ALI_PAY)
        }
        //立即支付
        tv_commit.setOnClickListener {
            if (mPayWay == 0) {
                // Returns before dismiss, so the sheet stays open for the user to choose.
                context?.showToast("请选择支付方式")
                return@setOnClickListener
            } else if (mPayWay == 1 || mPayWay == 2) {
                callBack(mPayWay)
            }
            dismiss()
        }
    }

    /**
     * 显示支付方式
     */
    fun showPayWay() {
        if (mShowType == ALL) {
            group_wechat_pay.visibility = View.VISIBLE
            group_ali_pay.visibility = View.VISIBLE
        } else {
            group_wechat_pay.visibility = if (mShowType == WE_CHAT) View.VISIBLE else View.GONE
            group_ali_pay.visibility = if (mShowType == ALI_PAY) View.VISIBLE else View.GONE
            selectPayWay(mShowType)
        }
    }

    /**
     * 切换选中的支付方式
     */
    private fun selectPayWay(pay: Int) {
        // Repeated taps on the option already selected do nothing.
        if (pay == mPayWay) {
            return
        }
        mPayWay = pay
        iv_selected_wxpay.isSelected = pay == WE_CHAT
        iv_selected_alipay.isSelected = pay == ALI_PAY
    }

    fun show(manager: FragmentManager, showType: Int?) {
        // Null falls back to ALL, which shows both options.
        this.mShowType = showType ?: ALL
        show(manager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the choice so a reused instance starts with nothing selected.
        mPayWay = 0
    }

    companion object {
        const val ALL = 0   // 展示所有的支付方式
        const val WE_CHAT = 1 // 微信方式
        const val ALI_PAY = 2 //支付宝方式
    }

    override fun viewModelClass(): Class<StoreViewModel> {
        return StoreViewModel::class.java
    }
}
