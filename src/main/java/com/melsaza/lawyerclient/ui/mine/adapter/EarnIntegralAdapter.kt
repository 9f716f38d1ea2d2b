/*
 * Renders the list of ways to earn points, but only position 0 gets content: a consecutive-login
 * commission row. Rows at positions 1 through 8 hide their whole ll_layout. setEarnIntegralBean
 * supplies the totals and forces a rebind. The arrow and detail views open
 * OtherIntegralDetailActivity, titled with the row's tv_tip text.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EarnIntegralBean
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.ui.mine.OtherIntegralDetailActivity

class EarnIntegralAdapter : JVBaseAdapter<ItemBean>(R.layout.list_item_integral_earn) {

    /**
     * Stays null until setEarnIntegralBean is called. While it is null, tv_huoqu_total keeps
     * whatever text it already had.
     */
    var bean: EarnIntegralBean? = null

    override fun convert(helper: BaseViewHolder, item: ItemBean?) {
        // Branches on adapterPosition rather than on item, so what a row shows depends only on
        // where it sits in the list.
        when (helper.adapterPosition) {
            0 -> {
                UserInfoStore.getUserId()
                // Shows the login streak out of 5, with a stored 0 shown as 1: 0 gives "(1/5)" and
                // 3 gives "(3/5)".
                helper.setText(R.id.tv_tip, TextUtils.concat("连续登录佣金(", if (UserInfoStore.getLxdl() == 0) "1" else UserInfoStore.getLxdl().toString(), "/5)").toString())
                helper.setText(R.id.tv_single_price, "1")
                bean?.run {
                    helper.setText(R.id.tv_huoqu_total, dailylogin.toString())
                }
                helper.setText(R.id.tv_btn, "已登录")
                helper.setGone(R.id.tv_btn, true)
                helper.setImageResource(R.id.iv_login, R.drawable.ic_has_login_icon)
                helper.setGone(R.id.iv_next, true)
                helper.setTextColor(R.id.tv_btn, Color.parseColor("#1991FF"))
                helper.getView<View>(R.id.tv_btn)
                    .setBackgroundResource(R.drawable.shape_bg_e5f_r32)
            }
        }
        // Position 0 shows only ll_one. Positions above 8 match no branch and keep the visibility
        // their recycled view already had.
        when (helper.adapterPosition) {
            0 -> {
                helper.getView<ConstraintLayout>(R.id.ll_layout).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_one).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_two).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.ll_three).visibility = View.GONE
                helper.getView<View>(R.id.view).visibility = View.GONE
            }
            1, 2, 3, 4, 5, 6, 7, 8 -> {
                helper.getView<ConstraintLayout>(R.id.ll_layout).visibility = View.GONE
            }
        }
        helper.getView<View>(R.id.iv_next).setOnClickListener {
            startDetail(helper)
        }
        helper.getView<View>(R.id.tv_detail_two).setOnClickListener {
            // This detail view acts only in the row at position 4.
            if (helper.adapterPosition == 4) {
                startDetail(helper)
            }
        }
        helper.getView<View>(R.id.tv_detail_three).setOnClickListener {
            startDetail(helper)
        }
    }

    /**
     * Reads the title from the row's current tv_tip text, so it carries whatever convert last set
     * there.
     */
    private fun startDetail(helper: BaseViewHolder) {
        mContext.startActivity(
            Intent(mContext, OtherIntegralDetailActivity::class.java).putExtra(
                "title", helper.getView<TextView>(
                    R.id.tv_tip
                ).text.toString()
            )
        )
    }

    /**
     * Rebinds every row so that row 0 picks up the new dailylogin total.
     */
    fun setEarnIntegralBean(bean: EarnIntegralBean) {
        this.bean = bean
        notifyDataSetChanged()
    }
}
