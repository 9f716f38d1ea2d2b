/*
 * Binds one enquiry bean into a row of the competition order list: a circle-cropped avatar, a
 * display name, the question type, the release time and the count of competing lawyers. It then
 * picks the status text, its colour and which of two action views to show, based on status,
 * vstatus, groupid and confirmme. Clicks on three child views go to the base adapter's child-click
 * handling, and the bean is stored as a tag on two of them. When status is neither "0" nor "1", no
 * status text or visibility is set, so a recycled row keeps its earlier values.
 */
package com.melsaza.lawyerclient.ui.order.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EnquiryServiceBean

class CompetitonOrderListAdapter :
    JVBaseAdapter<EnquiryServiceBean>(R.layout.l_item_competition_order_list) {

    /**
     * A null item leaves the row exactly as the previous bind left it.
     */
    override fun convert(helper: BaseViewHolder, item: EnquiryServiceBean?) {
        if (item != null) {
            helper.getView<ImageView>(R.id.headImage).loadImage(
                url = item.headimage,
                options = ImageOptions().apply {
                    circleCrop = true
                }
            )

            // zcustomername takes priority and name is the fallback when it is null or empty.
            if (!TextUtils.isEmpty(item.zcustomername)) {
                helper.setText(R.id.nickName, item.zcustomername)
            } else {
                helper.setText(R.id.nickName, item.name)
            }

            helper.setText(R.id.questiontype, item.questiontype)
            // A servicetype of "1" overwrites the question type set on the line above with a fixed
            // label.
            if (!TextUtils.isEmpty(item.servicetype) && item.servicetype == "1") {
                helper.setText(R.id.questiontype, "法律顾问")
            }

            // createtime is formatted with this pattern and then placed into the release_time
            // format string.
            helper.setText(
                R.id.createTime,
                mContext.getString(R.string.release_time, item.createtime.toDateTime("yyyy-MM-dd HH:mm:ss"))
            )

            helper.getView<MultiStyleTextView>(R.id.lawyers).setTextMulti(
                mContext.getString(
                    R.string.number_of_people_competing_for_orders,
                    item.num
                )
            )

            // All three ids are registered for child clicks, but only toChat and toCompetitionInfo
            // carry the bean as a tag, so a handler for message_chat must find the item by
            // position.
            helper.addOnClickListener(R.id.toChat, R.id.toCompetitionInfo, R.id.message_chat)
            helper.setTag(R.id.toChat, item)
            helper.setTag(R.id.toCompetitionInfo, item)

            val statu = helper.getView<TextView>(R.id.statu)

            //竞单状态 0说明还在等待中  1已经竞单了
            if (TextUtils.equals(item.status,"0")){

                statu.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4ca))

                if (item.vstatus == 6) {

                    //groupid 不为空 说明可以查看聊天记录
                    if(!TextUtils.isEmpty(item.groupid)){
                        statu.text = "公示"
                        helper.setVisible(R.id.message_chat,true)
                        helper.setVisible(R.id.toCompetitionInfo,false)
                    }else{
                        statu.text = "已确认竞单律师"
                        helper.setVisible(R.id.message_chat,false)
                        helper.setVisible(R.id.toCompetitionInfo,false)
                    }

                } else {
                    statu.text = "待竞单"
                    helper.setVisible(R.id.message_chat,false)
                    helper.setVisible(R.id.toCompetitionInfo,true)
                }

            }else if (TextUtils.equals(item.status,"1")){
                // The colour is reset to blue on every bind, so a recycled row does not keep the
                // orange colour from the last branch below.
                statu.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4ca))

                // Example: with status "1", vstatus 6 and confirmme "2", neither of the first two
                // conditions matches, so the row falls through to the orange branch that shows
                // toCompetitionInfo.
                if (item.vstatus == 6 && item.confirmme=="0") {
                    statu.text = "已确认竞单律师"
                    helper.setVisible(R.id.message_chat,false)
                    helper.setVisible(R.id.toCompetitionInfo,false)
                } else if (item.vstatus == 6 && item.confirmme=="1") {
                    statu.text = "已确认"
                    helper.setVisible(R.id.message_chat,true)
                    helper.setVisible(R.id.toCompetitionInfo,false)
                } else {
                    statu.text = "已竞单"
                    statu.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF800A))
                    helper.setVisible(R.id.message_chat,false)
                    helper.setVisible(R.id.toCompetitionInfo,true)
                }
            }
        }
    }
}
