/*
 * Shows the details of one service as read-only labels, filled once in initView from whichever
 * bean the top activity holds, if that activity is a CompanyDetailActivity. mMenZhenBean and
 * mServiceListBean supply the same fields and are handled the same way. If both are present,
 * mServiceListBean is applied second, so its values are the ones left on screen. If the top
 * activity is of another type or both beans are null, the views keep what the layout gives them.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity
import kotlinx.android.synthetic.main.activity_public_service_info.title_2

class ServiceMessageFragment:BaseVmFragment<BaseViewModel>() {
    override fun layoutRes(): Int  = R.layout.fragment_service_message

    override fun viewModelClass(): Class<BaseViewModel>  = BaseViewModel::class.java

    override fun initView() {
        val topAct = ActivityHelper.getTopAct()
        if (topAct is CompanyDetailActivity) {
            val mMenZhenBean = topAct.mMenZhenBean
            val mServiceListBean = topAct.mServiceListBean
            topAct.title_2
            if (mMenZhenBean != null) {
                requireView().findViewById<TextView>(R.id.tv_service_state).text = mMenZhenBean.status
                // Joins fixed text with the test name and type; for testname "X" and type "Y" the
                // label reads "线上,X,专家Y".
                requireView().findViewById<TextView>(R.id.tv_service_type).text = TextUtils.concat("线上", ",", mMenZhenBean.testname, ",专家", mMenZhenBean.type)
                requireView().findViewById<TextView>(R.id.tv_service_date).text = mMenZhenBean.servicetime
                requireView().findViewById<TextView>(R.id.tv_create_date).text = mMenZhenBean.outtime
                requireView().findViewById<TextView>(R.id.tv_manager).text = mMenZhenBean.fuzulawyername
                requireView().findViewById<TextView>(R.id.tv_member_lawyer).text = mMenZhenBean.lawyername
                // The leader row is hidden only when type equals "门诊" and shown for any other
                // value. Both branches set visibility, so the row ends up correct whatever state
                // it had before.
                if (mMenZhenBean.type == "门诊") {
                    requireView().findViewById<LinearLayout>(R.id.ll_leader).visibility = View.GONE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_leader).visibility = View.VISIBLE
                }
            }
            if (mServiceListBean != null) {
                requireView().findViewById<TextView>(R.id.tv_service_state).text = mServiceListBean.status
                requireView().findViewById<TextView>(R.id.tv_service_type).text = TextUtils.concat("线上", ",", mServiceListBean.testname, ",专家", mServiceListBean.type)
                requireView().findViewById<TextView>(R.id.tv_service_date).text = mServiceListBean.servicetime
                requireView().findViewById<TextView>(R.id.tv_create_date).text = mServiceListBean.outtime
                requireView().findViewById<TextView>(R.id.tv_manager).text = mServiceListBean.fuzulawyername
                requireView().findViewById<TextView>(R.id.tv_member_lawyer).text = mServiceListBean.lawyername
                // Same visibility rule as for mMenZhenBean; since this runs second, it decides the
                // row's final state when both beans exist.
                if (mServiceListBean.type == "门诊") {
                    requireView().findViewById<LinearLayout>(R.id.ll_leader).visibility = View.GONE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_leader).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }
}
