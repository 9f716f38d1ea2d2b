/*
 * Binds one LearnNote per row: the author's avatar cropped to a circle, the name, the note text
 * and a reply line.
 */
package com.melsaza.lawyerclient.ui.courseware.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LearnNote

class CoursewareNotesAdapter : JVBaseAdapter<LearnNote>(R.layout.item_courseware_adapter) {
    override fun convert(helper: BaseViewHolder, item: LearnNote?) {
        // A null item leaves the row's views as they were.
        item?.let {
            helper.getView<ImageView>(R.id.headView).loadImage(url = it.personheadimg, options = ImageOptions().apply {
                circleCrop = true; crop = circleCrop
            })
            // setGone with true keeps the view visible, so the reply shows only when feedback is
            // 1; its text is the reply after a fixed label.
            helper.setText(R.id.tv_name, it.personname)
                .setText(R.id.tv_content, it.notes)
                .setGone(R.id.tv_reply, it.feedback == 1)
                .setText(R.id.tv_reply, "学习批复：${it.reply}")
        }

    }

}
