/*
 * Binds each Courseware to an item_course_ware row, showing its header image, course name,
 * synopsis and formatted creation time, and registers taps on look_over as child clicks.
 */
package com.melsaza.lawyerclient.ui.correct.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Courseware
import java.text.SimpleDateFormat
import java.util.Date

class CoursewareAdapter : JVBaseAdapter<Courseware>(R.layout.item_course_ware) {

  override fun convert(helper: BaseViewHolder, item: Courseware?) {

    item?.let {
      val image = helper.getView<ImageView>(R.id.iv_image)
      image.loadImage(it.headerimg, ImageOptions())
      helper.setText(com.duke.dfileselector.R.id.tv_title, it.coursename)
      helper.setText(com.duke.dfileselector.R.id.tv_content, it.synopsis)
      // createtime is read as epoch milliseconds and formatted in the device's default time zone
      // and locale.
      helper.setText(com.easemob.livedemo.R.id.tv_date, SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(it.createtime)))

    }
    // This runs outside the let, so a row with a null item still registers the click.
    helper.addOnClickListener(R.id.look_over)
  }

  override fun setEmptyView(emptyView: View) {
    super.setEmptyView(emptyView)
    // Applied after super stores the view, this makes the empty view span the full width and only
    // as tall as its content.
    this.emptyView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }
}
