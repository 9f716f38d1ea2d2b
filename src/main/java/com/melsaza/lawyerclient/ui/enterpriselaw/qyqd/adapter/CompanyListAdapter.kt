/*
 * Binds company records into list rows showing name, type, a circular head image and address, plus
 * a transfer button whose caption depends on the type. The constructor's mType decides whether
 * that button appears. Button clicks post the company on the event bus. Row clicks open the detail
 * screen for some types only.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity

/**
 * mType is read only while binding: 0 shows the transfer button on every row, and any other value
 * hides it on every row.
 */
class CompanyListAdapter(var mType: Int) :
    JVBaseAdapter<EnterpriseCompanyBean>(R.layout.item_list_company) {
    override fun convert(helper: BaseViewHolder, item: EnterpriseCompanyBean?) {
        item?.let {
            helper?.setText(R.id.tv_name, item.companyname)
            // Caption example: type "待分配" gives "操作". Any other non-empty type, and an empty or
            // null type, gives "转让".
            if (!TextUtils.isEmpty(item.type)) {
                helper?.setText(
                    R.id.tv_transfer,
                    if ("待分配" != item.type) {
                        "转让"
                    } else {
                        "操作"
                    }
                )
            } else {
                helper?.setText(R.id.tv_transfer, "转让")
            }
            helper?.setText(R.id.tv_type, item.type)
            // crop copies circleCrop after it is set, so both flags are true and the head image is
            // drawn circular.
            helper.getView<ImageView>(R.id.img_icon).loadImage(null, null, item.headimage, ImageOptions().apply {
                circleCrop = true
                crop = circleCrop
            })
            helper?.setText(R.id.tv_address, TextUtils.concat("地址：", item.position))
            helper?.getView<View>(R.id.tv_transfer)?.setOnClickListener {
                // Posts the bound bean on the "transfer_manage" channel. Whatever observes that
                // channel handles the transfer; the adapter itself does nothing more.
                LiveEventBus.get("transfer_manage", EnterpriseCompanyBean::class.java).post(item)
            }
            helper?.getView<View>(R.id.recvcler_item)?.setOnClickListener {
                // Only types "门诊" and "会诊" open the detail screen. The bean travels as a Gson JSON
                // string under key "bean", so the receiving screen must parse it back. Rows of
                // other types ignore the click.
                if (!TextUtils.isEmpty(item.type) && ("门诊" == item.type || "会诊" == item.type)) {
                    ActivityHelper.start(
                        CompanyDetailActivity::class.java,
                        mapOf("bean" to Gson().toJson(item))
                    )
                }
            }
            // Set on every bind, so a reused row never keeps the previous row's button visibility.
            helper?.setGone(R.id.tv_transfer, mType == 0)
        }
    }
}
