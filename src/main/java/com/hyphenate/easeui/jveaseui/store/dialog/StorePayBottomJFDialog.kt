/*
 * Bottom-sheet dialog that lets the user pick a payment method (WeChat, Alipay or points) and
 * reports the choice through callBack. Callers set the show type, cash amount and points price
 * through show(), which stores them before the base dialog is displayed. initView then shows or
 * hides the method groups for that type, wires the click handlers and makes points the default
 * choice. On confirm, the dialog checks that a method is chosen and, for points, that the balance
 * covers the price; if it does not, it calls ConfirmListener.notEnough() instead of callBack.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.viewmodel.StoreViewModel
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore

class StorePayBottomJFDialog(val callBack: (Int) -> Unit) :
    BaseBottomDialog<StoreViewModel>() {

    /**
     * These codes serve both as the show type passed to show() and as the chosen payment method,
     * so ALL shares the value 0 with "nothing chosen" in mPayWay.
     */
    companion object {
        const val ALL = 0
        const val WE_CHAT = 1
        const val ALI_PAY = 2
        const val JF_PAY = 3  //积分支付
        const val OTHER = 4 //微信支付，积分支付

    }

    private var mConfirmListener: ConfirmListener? = null

    /**
     * Holds one of the companion codes and decides which method groups showPayWay makes visible.
     */
    private var mShowType = 0

    /**
     * 0 means no method is chosen, and confirming in that state only shows a toast; selectPayWay
     * compares against this value to skip a repeated selection.
     */
    private var mPayWay = 0

    /**
     * Cash amount, shown with a "￥" prefix when WeChat or Alipay is selected.
     */
    private var paymoney = ""
    private var lvCoin = ""

    /**
     * The user's current points balance, read from UserInfoStore in both show() and initView.
     */
    private var jifeng: Double = 0.00000

    override fun initView() {
        showPayWay()
        jifeng = UserInfoStore.DQJifeng
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener {
            selectPayWay(WE_CHAT)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_alipay).setOnClickListener {
            selectPayWay(ALI_PAY)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_jfpay)
            .setOnClickListener { selectPayWay(JF_PAY) }

        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            if (mPayWay == 0) {
                context?.showToast("请选择支付方式")
                return@setOnClickListener
            }

            // Example: with a balance of 50.0 and a price of "80", the check calls notEnough() and
            // keeps the dialog open.
            if (mPayWay == JF_PAY && jifeng < lvCoin.toDouble()) {
                mConfirmListener?.notEnough()
                return@setOnClickListener
            }

            // Only the three real methods reach callBack, but the dialog is dismissed after any
            // other nonzero value as well.
            if (mPayWay == WE_CHAT || mPayWay == ALI_PAY || mPayWay == JF_PAY) {
                callBack.invoke(mPayWay)
            }
            dismiss()

        }
        requireView().findViewById<TextView>(R.id.tv_pay_money).text = lvCoin
        requireView().findViewById<TextView>(R.id.tv_lvcoin).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_lbdh).text = TextUtils.concat(
            "律币兑换（剩余积分 ",
            String.format("%.2f", jifeng),
            ")"
        )

        // This sets the field directly instead of calling selectPayWay, so only the points
        // selector is marked here, and it overrides any preselection made by showPayWay.
        mPayWay = JF_PAY
        requireView().findViewById<ImageView>(R.id.iv_selected_lv).isSelected = true

    }

    /**
     * For ALL, the points group is left as the layout defines it. For OTHER, Alipay is hidden. For
     * any single method, only that method's group is shown and it is preselected; for JF_PAY, both
     * the WeChat and Alipay groups are hidden.
     */
    fun showPayWay() {
        if (mShowType == ALL) {
            requireView().findViewById<Group>(R.id.group_wechat_pay).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_ali_pay).visibility = View.VISIBLE
        } else if (mShowType == OTHER) { //只显示微信和积分支付
            requireView().findViewById<Group>(R.id.group_wechat_pay).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_ali_pay).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_jf_pay).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.group_wechat_pay).visibility =
                if (mShowType == WE_CHAT) View.VISIBLE else View.GONE
            requireView().findViewById<Group>(R.id.group_ali_pay).visibility =
                if (mShowType == ALI_PAY) View.VISIBLE else View.GONE
            selectPayWay(mShowType)
        }
    }

    /**
     * Marks only the matching selector image and switches the amount text between the points price
     * and "￥"+paymoney. Example: switching from points to WeChat with paymoney "9.90" hides
     * tv_lvcoin and shows "￥9.90".
     */
    private fun selectPayWay(pay: Int) {
        if (pay == mPayWay) return
        mPayWay = pay
        requireView().findViewById<ImageView>(R.id.iv_selected_wxpay).isSelected = pay == WE_CHAT
        requireView().findViewById<ImageView>(R.id.iv_selected_alipay).isSelected = pay == ALI_PAY
        requireView().findViewById<ImageView>(R.id.iv_selected_lv).isSelected = pay == JF_PAY
        requireView().findViewById<TextView>(R.id.tv_lvcoin).visibility =
            if (pay == JF_PAY) View.VISIBLE else View.GONE
        if (pay == JF_PAY) {
            requireView().findViewById<TextView>(R.id.tv_pay_money).text = lvCoin
        } else {
            requireView().findViewById<TextView>(R.id.tv_pay_money).text =
                TextUtils.concat("￥", paymoney)
        }

    }

    /**
     * A null paymoney or lvCoin keeps the value already stored on this instance.
     */
    fun show(
        manager: FragmentManager,
        showType: Int?,
        paymoney: String?,
        lvCoin: String?
    ) {
        // 如果 showType 是null 的则显示全部
        mShowType = showType ?: ALL
        jifeng = UserInfoStore.DQJifeng
        if (paymoney != null) {
            this.paymoney = paymoney
        }
        if (lvCoin != null) {
            this.lvCoin = lvCoin
        }
        super.show(manager)
    }


    override fun layoutRes(): Int = R.layout.dialog_store_pay_jifeng_bottom

    interface ConfirmListener {

        // 积分不够
        fun notEnough()
    }

    /**
     * Resetting the choice means a later showing of the same instance starts with nothing chosen,
     * and selectPayWay's equality check does not swallow the first selection.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPayWay = 0
    }

    override fun viewModelClass() = StoreViewModel::class.java

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        mConfirmListener = confirmListener
    }

}
