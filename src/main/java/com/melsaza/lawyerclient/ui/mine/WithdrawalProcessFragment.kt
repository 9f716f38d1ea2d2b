/*
 * Shows the progress of one withdrawal request. It reads a WithdrawalBean from the fragment
 * arguments under "bean", fills in the bank, account, name, times and amount, then styles a
 * two-step timeline (review and result) by the bean's state. The fragment observes no view model
 * data, because initData and observe only call super. The confirm button closes the host activity.
 */
package com.melsaza.lawyerclient.ui.mine

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.WithdrawalBean
import com.melsaza.lawyerclient.ui.mine.viewmodel.WithdrawalViewModel

import java.text.SimpleDateFormat
import java.util.Date

class WithdrawalProcessFragment : BaseVmFragment<WithdrawalViewModel>() {

    /**
     * Uses requireView throughout, so it must run only once the fragment's view exists, or
     * requireView throws.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            activity?.finish()
        }
        // The caller must put a WithdrawalBean under "bean". If the arguments or the key are
        // missing, this non-null cast throws.
        val bean = arguments?.getSerializable("bean") as WithdrawalBean
        requireView().findViewById<TextView>(R.id.tv_state).text = bean.bankname
        requireView().findViewById<TextView>(R.id.tv_account).text = bean.bankaccount
        requireView().findViewById<TextView>(R.id.tv_name).text = bean.realname
        // Date(long) reads createtime as epoch milliseconds, and the pattern formats it in the
        // device's default time zone, so 0 shows as 1970-01-01 00:00:00 only under UTC.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        requireView().findViewById<TextView>(R.id.content_t).text =
            simpleDateFormat.format(Date(bean.createtime))
        // reviewertime is shown exactly as received, with no date formatting, in both content_c
        // and content.
        requireView().findViewById<TextView>(R.id.content_c).text = bean.reviewertime
        requireView().findViewById<TextView>(R.id.content).text = bean.reviewertime
        // The amount comes from plain toString with a "¥ " prefix, so no rounding or fixed
        // decimals are applied.
        requireView().findViewById<TextView>(R.id.tv_money).text =
            TextUtils.concat("¥ ", bean.applynum.toString())
        // State 0 leaves both steps pending: grey labels, empty shallow-blue dots and the success
        // icon, with the status text saying the request was submitted.
        if (bean.state == 0) {
            requireView().findViewById<TextView>(R.id.date_c).setTextColor(Color.parseColor("#CCCCCC"))
            requireView().findViewById<TextView>(R.id.date_c).text = "后台审核通过"
            requireView().findViewById<TextView>(R.id.tv_point_c).text = ""
            requireView().findViewById<TextView>(R.id.tv_point_c).setBackgroundResource(R.drawable.shape_circle_blue_shallow)
            requireView().findViewById<TextView>(R.id.date).setTextColor(Color.parseColor("#CCCCCC"))
            requireView().findViewById<TextView>(R.id.date).text = "成功"
            requireView().findViewById<TextView>(R.id.tv_point).text = ""
            requireView().findViewById<TextView>(R.id.tv_point).setBackgroundResource(R.drawable.shape_circle_blue_shallow)
            requireView().findViewById<View>(R.id.view_down_c).setBackgroundColor(Color.parseColor("#8FC9FF"))
            requireView().findViewById<View>(R.id.view_up).setBackgroundColor(Color.parseColor("#8FC9FF"))
            requireView().findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_withdrawal_success)
            requireView().findViewById<TextView>(R.id.tv_status).text = "已成功发起提现申请"
        } else if (bean.state == 1) {

            // State 1 marks both steps done with blue text and a check mark on each dot.
            requireView().findViewById<TextView>(R.id.date_c).setTextColor(Color.parseColor("#2295FF"))
            requireView().findViewById<TextView>(R.id.date_c).text = "后台审核通过"
            requireView().findViewById<TextView>(R.id.tv_point_c).text = "√"
            requireView().findViewById<TextView>(R.id.tv_point_c).setBackgroundResource(R.drawable.shape_circle_blue)
            requireView().findViewById<TextView>(R.id.date).setTextColor(Color.parseColor("#2295FF"))
            requireView().findViewById<TextView>(R.id.date).text = "成功"
            requireView().findViewById<TextView>(R.id.tv_point).text = "√"
            requireView().findViewById<TextView>(R.id.tv_point).setBackgroundResource(R.drawable.shape_circle_blue)
            requireView().findViewById<View>(R.id.view_down_c).setBackgroundColor(Color.parseColor("#8FC9FF"))
            requireView().findViewById<View>(R.id.view_up).setBackgroundColor(Color.parseColor("#8FC9FF"))
            requireView().findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_withdrawal_success)
            requireView().findViewById<TextView>(R.id.tv_status).text = "提现申请成功"
        } else if (bean.state == 2) {
            // State 2 turns the timeline red and appends the reason in parentheses, so reason "X"
            // gives "后台审核不通过(原因:X)". Any other state leaves the layout's default styling.
            requireView().findViewById<TextView>(R.id.date_c).setTextColor(Color.parseColor("#FF2222"))
            requireView().findViewById<TextView>(R.id.date_c).text =
                TextUtils.concat("后台审核不通过", "(原因:", bean.reason, ")")
            requireView().findViewById<TextView>(R.id.tv_point_c).text = "×"
            requireView().findViewById<TextView>(R.id.tv_point_c).setBackgroundResource(R.drawable.shape_circle_red)
            requireView().findViewById<TextView>(R.id.date).setTextColor(Color.parseColor("#FF2222"))
            requireView().findViewById<TextView>(R.id.date).text = "失败"
            requireView().findViewById<TextView>(R.id.tv_point).text = "×"
            requireView().findViewById<TextView>(R.id.tv_point).setBackgroundResource(R.drawable.shape_circle_red)
            requireView().findViewById<View>(R.id.view_down_c).setBackgroundColor(Color.parseColor("#FF2222"))
            requireView().findViewById<View>(R.id.view_up).setBackgroundColor(Color.parseColor("#FF2222"))
            requireView().findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_withdrawal_fail)
            requireView().findViewById<TextView>(R.id.tv_status).text = "提现申请失败"
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_withdrawal_process

    override fun viewModelClass(): Class<WithdrawalViewModel> = WithdrawalViewModel::class.java

    override fun initData() {
        super.initData()
    }

    override fun observe() {
        super.observe()
    }
}
