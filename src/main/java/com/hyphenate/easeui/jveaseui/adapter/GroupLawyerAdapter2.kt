/*
 * Binds each GroupLawyerBean to a lawyer card: avatar, party badge, specialty label, name,
 * ratings, service time, location and firm, price, practice years and a row of specialty tags. The
 * bean itself is stored as the tag of the consultation view, and that view is registered as a
 * child click, so a click handler can read the lawyer back from the clicked view. The tag row is
 * emptied before it is refilled, so a recycled card keeps none of its earlier tags.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.BigDataUtil
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.core.loadImage

class GroupLawyerAdapter2 : JVBaseAdapter<GroupLawyerBean>(R.layout.list_item_group_lawyer) {
    companion object{
        const val TYPE_CONSULT:Int = 1
        const val TYPE_ENGAGE:Int = 2
    }
    override fun convert(helper: BaseViewHolder, item: GroupLawyerBean?) {
        item?.apply {
            // Images that BigDataUtil.contains reports are replaced by a local default picture
            // instead of being loaded.
            if (BigDataUtil.contains(headImage)){
                helper.getView<ImageView>(R.id.headImage).setImageResource(R.drawable.icon_big_data_def)
            }else{
                helper.getView<ImageView>(R.id.headImage).loadImage(headImage) {
                    circleCrop = true
                    crop = true
                }
            }
            // Visible only when politicalOutlook equals this exact label; anything else, including
            // null, hides the badge.
            helper.getView<View>(R.id.party)?.visibility = if ("中共党员" == politicalOutlook ) View.VISIBLE else View.GONE
            // istype 0 gets the blue label; every other value, not just 1, gets the green one.
            if (istype == 0) {
                helper.setText(R.id.tv_profess,"金牌律师")
                helper.setTextColor(R.id.tv_profess, Color.parseColor("#1F84E1"))
                helper.setBackgroundRes(R.id.tv_profess,R.drawable.icon_lawyer_blue_bg)
            } else {
                helper.setText(R.id.tv_profess,"心理大咖")
                helper.setTextColor(R.id.tv_profess, Color.parseColor("#089411"))
                helper.setBackgroundRes(R.id.tv_profess,R.drawable.icon_psy_green_bg)
            }

            helper.setText(R.id.tv_name,name)
            helper.setText(R.id.goodEvaluate,goodEvaluate.toString() + "人好评")
            helper.setText(R.id.serverTime,"共计服务"+serverTime+"分")
            // The separator is added only when lawFirm is non-empty, so an empty firm leaves just
            // province, two spaces and city.
            helper.setText(R.id.addressLawFirm,province+"  "+city+(if(TextUtils.isEmpty(lawFirm)) "" else " | ")+lawFirm)
            helper.setText(R.id.fontConsultPrice,"¥"+fontConsultPrice+"起")

            helper.setTag(R.id.consultation,this)
            // Empty or null years show as 0, the string "0" is replaced by a fixed label, and any
            // other value is shown as it is.
            helper.setText(R.id.professionalYears,"执业"+(if(!TextUtils.isEmpty(professionalYears)) (if(TextUtils.equals(professionalYears,"0")) "小于1" else professionalYears) else "0")+"年")
            // With false, setGone makes the price view GONE, so the price text set above stays
            // hidden.
            helper.setGone(R.id.fontConsultPrice,false)

               helper.addOnClickListener(R.id.consultation)


            helper.getView<LinearLayout>(R.id.tags_container).run {
                removeAllViews()
                if (!TextUtils.isEmpty(this@apply.goodat)){
                    // goodat is split on '*', so a value with two '*' gives three tags, each
                    // inflated from the gray tag layout with a right margin of dp_12.
                    goodat.split("*").forEach {
                        val textView = FrameLayout.inflate(mContext, R.layout.textview_tag_gray,null)
                        textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 0, textView.context.resources.getDimension(R.dimen.dp_12).toInt(), 0) }
                        if (textView is TextView){
                            textView.text = it
                        }

                        addView(textView)
                    }
                }
            }


        }
    }
}
