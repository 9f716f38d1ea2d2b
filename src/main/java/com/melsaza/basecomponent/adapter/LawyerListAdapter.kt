/*
 * Binds LawyerHeadInfo items to item_lawyer_head rows, showing the name, a tag line and a
 * circle-cropped avatar. The tag line reads "中心律师" when tag is true and "您的专职法律顾问" otherwise. Taps
 * on btn_consultation reach the adapter's child-click listener.
 */
package com.melsaza.basecomponent.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.LawyerHeadInfo
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class LawyerListAdapter : JVBaseAdapter<LawyerHeadInfo>(R.layout.item_lawyer_head) {

    /**
     * Only delegates to the base class, so view holder creation is unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: LawyerHeadInfo?) {
        item?.let {
            // relative image paths are resolved against the admin host
            val img  = if(item.headImage !=null && !item.headImage!!.startsWith("http")){
                "http://media.example/Admin/" + item.headImage
            }else{
                item.headImage
            }
            helper.setText(R.id.tv_lawyer_name, it.name)
            // The name written here is always replaced by one of the two fixed texts that follow.
            helper.setText(R.id.tv_lawyer_tag, it.name)
            if(it.tag){
                helper.setText(R.id.tv_lawyer_tag, "中心律师")
            }else{
                helper.setText(R.id.tv_lawyer_tag, "您的专职法律顾问")
            }
            helper.addOnClickListener(R.id.btn_consultation)
            helper.getView<ImageView>(R.id.lawyer_head).loadImage(url = img, options = ImageOptions().apply {
                circleCrop = true
                crop=true
            })
        }
    }

}
