/*
 * Binds each MenZhen record to an item_public_service row: the date, company, status, a circular
 * avatar and a service-type label. The contact, legal and administrative fields are filled only in
 * mode 0. The row's click is registered with the record stored as the view's tag, so the click
 * handler can read it back.
 */
package com.melsaza.lawyerclient.ui.enterprise.publiservice.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhen

/**
 * 法律诊所适配器
 *   mMode 为 0 时额外显示企业联系人、法务和行政信息
 */
class LegalClinicAdapter(var mMode:Int = 0) :JVBaseAdapter<MenZhen>( R.layout.item_public_service) {
    override fun convert(helper: BaseViewHolder, item: MenZhen?) {
        // A null item leaves the row unbound.
        item?.let {
            helper.setText(R.id.tv_yuyue_data,it.createTime)
            helper.setText(R.id.tv_qiye_name,it.companyName)
            helper.setText(R.id.tv_state,it.status)
            helper.getView<ImageView>(R.id.iv_head_image).loadImage(headImage = item.headImage){
                isCircleCrop = true
            }

            // TextUtils.isEmpty treats null and "" alike, so an empty testType shows "线上", and
            // testType "A" shows "线上,A".
            helper.setText(R.id.tv_server_data,if(TextUtils.isEmpty(item.testType)){
                "线上"
            }else{
                "线上,"+item.testType
            })

            helper.addOnClickListener(R.id.recvcler_item)
            // The tag is how the click handler gets the MenZhen for the tapped row.
            helper.setTag(R.id.recvcler_item,item)

            // In any other mode these three views are not written here.
            if(mMode == 0 ){
                helper.setText(R.id.tv_qiye_data, item.companyContacter)
                helper.setText(R.id.tv_fawu_data, item.rLawyer)
                helper.setText(R.id.tv_xingzheng_data, item.mechanism)
            }

        }



    }

}
