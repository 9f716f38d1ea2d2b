/*
 * Renders each law-firm image group as a title over a flex container of square images built in
 * code, one per RlawFimHonor entry.
 */
package com.melsaza.lawyerclient.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.LawFirmImgs
import com.melsaza.basecomponent.bean.RlawFimHonor
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class RlawfirmImgAdapter : JVBaseAdapter<LawFirmImgs>(R.layout.item_rlaw_firm) {
    override fun convert(helper: BaseViewHolder, item: LawFirmImgs?) {
        item?.let {
            // The title view id comes from the com.duke.dfileselector R class, not from this
            // module's R class.
            helper.setText(com.duke.dfileselector.R.id.tv_title, it.title)
            val container = helper.getView<FlexboxLayout>(R.id.container)
            // Clearing first stops a recycled holder from keeping the previous group's images
            // alongside this one's.
            container.removeAllViews()
            it.list?.let {
                if (!it.isNullOrEmpty()) {
                    for (honor: RlawFimHonor in it) {
                        val imageView = ImageView(mContext)
                        // Each image is dp_164 square with a dp_11 right margin and a centre crop.
                        val params = FlexboxLayout.LayoutParams(
                            mContext.resources.getDimension(R.dimen.dp_164).toInt(),
                            mContext.resources.getDimension(R.dimen.dp_164).toInt()
                        )
                        params.setMargins(0,0,mContext.resources.getDimension(R.dimen.dp_11).toInt(),0)
                        imageView.layoutParams = params
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        // The cast requires the adapter's context to be an Activity.
                        imageView.loadImage(activity = mContext as Activity, url = honor.fileurl)
                        container.addView(imageView)
                    }
                }
            }
        }
    }
}
