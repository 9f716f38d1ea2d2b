/*
 * Binds a GroupPostBean to item_live_corcle, setting its content, nickname, a radius-styled image
 * from imgurl and a formatted creation time. A null item is skipped.
 */
package com.hyphenate.easeui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.util.ImageUtils

class CircleLiveAdapter : JVBaseAdapter<GroupPostBean>(R.layout.item_live_corcle) {


    override fun convert(helper: BaseViewHolder, item: GroupPostBean?) {
        item?.let {
            helper.setText(R.id.item_content,it.content)
            ImageUtils.setCommonRadiusImage(mContext, it.imgurl, helper.getView<ImageView>(R.id.live_headImg))
            helper.setText(R.id.live_name,it.nickname)
            // createtime is turned into a Long and then passed to toDateTime, for example as
            // "2020-01-02 03:04:05" in this pattern.
            helper.setText(R.id.leve_time, it.createtime.toLong().toDateTime("yyyy-MM-dd HH:mm:ss"))
        }
    }

}
