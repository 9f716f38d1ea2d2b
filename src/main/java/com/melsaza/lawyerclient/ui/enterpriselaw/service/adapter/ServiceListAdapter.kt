/*
 * Binds one service record into a list row. It fills the name, status, avatar and dates, picks
 * which action button to show from servicetype and status, and wires each button to open a screen
 * through ActivityHelper with the record's fields. The constructor's mMode decides which person
 * fields fill the three name slots at the bottom of the row.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.BrowseFeedbackActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.AddPublishReportJavaActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.MedicalListActivity

/**
 * @class: 网上公共服务
 * @description:
 */
class ServiceListAdapter(var mMode: Int): JVBaseAdapter<ServiceListBean>(R.layout.item_tel_public_service) {
    /**
     * A null item leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: ServiceListBean?) {

        item?.run {
            helper.setText(R.id.tv_qiye_name, companyname)
            helper.setText(R.id.tv_state, status)
            val view: ImageView = helper.getView(R.id.iv_head_image)
            loadImage(view, null, null, headimage, ImageOptions().apply {
                circleCrop = true
            })
            // Example: an empty testname shows "线上", and testname "A" shows "线上,A".
            helper.setText(R.id.tv_server_data, if (TextUtils.isEmpty(testname)) "线上" else "线上,$testname")
            helper.addOnClickListener(R.id.recvcler_item)
            helper.setTag(R.id.recvcler_item, item)

            // servicetype 0 shows only the commit button. 1 shows only the check button, labelled
            // "整改报告". Any other value shows the check button labelled "法治体检" only when status is
            // exactly "待开始", and otherwise hides both buttons.
            if(servicetype == 0){
                helper.setVisible(R.id.tv_check, false)
                helper.setVisible(R.id.tv_commit, true)
            }else if(servicetype == 1){
                helper.setText(R.id.tv_check, "整改报告")
                helper.setVisible(R.id.tv_check, true)
                helper.setVisible(R.id.tv_commit, false)
            }else{
                if ("待开始" == status) {
                    helper.setText(R.id.tv_check, "法治体检")
                    helper.setVisible(R.id.tv_check, true)
                    helper.setVisible(R.id.tv_commit, false)
                } else {
                    helper.setVisible(R.id.tv_check, false)
                    helper.setVisible(R.id.tv_commit, false)
                }
            }
            val checkReport = helper.getView<TextView>(R.id.tv_check)
            checkReport.setOnClickListener({
                // The branch is chosen by the button's current text, not by servicetype, so the
                // labels set above must stay the same. "法治体检" opens the medical list with the
                // customer and test ids, and any other label opens the feedback screen with the
                // service id, company name and name.
                if(helper.getView<TextView>(R.id.tv_check).text == "法治体检"){

                    ActivityHelper.start(
                        MedicalListActivity::class.java,
                        mapOf(
                            "customerid" to customerid,
                            "testid" to testid,
                        )
                    )
                }else{
                    ActivityHelper.start(
                        BrowseFeedbackActivity::class.java,
                        mapOf(
                            "serviceid" to serviceid,
                            "companyname" to companyname,
                            "connect" to name,
                        )
                    )
                }

            })
            // groupid
            helper.setGone(R.id.tv_chat, !TextUtils.isEmpty(groupid))
            // The chat button is gone when groupid is empty. When it shows, a tap opens chat with
            // the group's id and name.
            val chat = helper.getView<TextView>(R.id.tv_chat)
            chat.setOnClickListener{
                LauchWay.goChat(groupid, groupname)
            }

            // The service id is sent as a string under "CGServiceId", together with the record's
            // type.
            helper.getView<TextView>(R.id.tv_commit).setOnClickListener({
                ActivityHelper.start(
                    AddPublishReportJavaActivity::class.java,
                    mapOf(
                        "CGServiceId" to serviceid.toString(),
                        "type" to type
                    )
                )
            })

            //企业详情
            helper.getView<View>(R.id.recvcler_item).setOnClickListener({
                // The whole bean is serialised to JSON and sent with type 1 and a fixed title.
                ActivityHelper.start(CompanyDetailActivity::class.java, mapOf("bean" to Gson().toJson(item), "type" to 1, "title" to "企业详情"))
            })

            helper.setText(R.id.tv_yuyue_data, servicetime)
            // Mode 0 puts lawyername in both lower slots, and mode 1 puts fuzulawyername in the
            // tv_fawu slot. Any other mode sets none of the three slots.
            when (mMode) {
                0 -> {
                    helper.setText(R.id.tv_qiye_data, name)
                    helper.setText(R.id.tv_fawu_data, lawyername)
                    helper.setText(R.id.tv_xingzheng_data, lawyername)
                }
                1 -> {
                    helper.setText(R.id.tv_qiye_data, name)
                    helper.setText(R.id.tv_fawu_data, fuzulawyername)
                    helper.setText(R.id.tv_xingzheng_data, lawyername)
                }
                else -> {}
            }

        }

    }
}
