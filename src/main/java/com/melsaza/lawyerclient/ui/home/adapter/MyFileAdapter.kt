/*
 * Lists LawyerVoiceBean files with name, a size label, an upload-state icon and a group assignment
 * label. The status icon is shown only when asLawyer() returns true. An item with an empty ext
 * gets a tappable icon that posts its id on the "upload_voice_file" LiveEventBus channel for
 * whoever observes it. An item with a non-empty ext gets a non-clickable icon.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import android.text.TextUtils
import android.text.TextUtils.concat
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerVoiceBean

class MyFileAdapter : JVBaseAdapter<LawyerVoiceBean>(R.layout.item_my_file) {
    override fun convert(helper: BaseViewHolder, item: LawyerVoiceBean?) {
        item?.let {
            helper.setText(R.id.tv_name, it.filename)


            // filesize is parsed with toInt, so non-numeric text throws. "2048" gives 2048/1024 =
            // 2, shown as "2kb". "1500" truncates to "1kb", and "1024" is not above the limit, so
            // it shows as "1024byte".
            if (!TextUtils.isEmpty(it.filesize)) {
                if (it.filesize.toInt() > 1024) {
                    helper.setText(R.id.tv_size, concat((it.filesize.toInt() / 1024).toString(), "kb"))
                } else {
                    helper.setText(R.id.tv_size, concat(it.filesize, "byte"))
                }
            } else {
                helper.setText(R.id.tv_size, "")
            }
            if (asLawyer()) {
                // In this BaseViewHolder, setGone(id, true) makes the view visible and false makes
                // it GONE.
                helper.setGone(R.id.img_status, true)


            } else {
                helper.setGone(R.id.img_status, false)
            }
            if (TextUtils.isEmpty(it.ext)) {
                helper.getView<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_voice_wait_upload)
                // The lambda parameter is ignored, so it refers to the bound item and the id
                // posted is that file's id.
                helper.getView<ImageView>(R.id.img_status).setOnClickListener { _ ->
                    LiveEventBus.get("upload_voice_file", Int::class.javaObjectType).post(it.id)
                }
            } else {
                helper.getView<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_voice_has_upload)
                // The listener is cleared because a recycled row may still hold the upload
                // listener from a previous item.
                helper.getView<ImageView>(R.id.img_status).apply { setOnClickListener(null); isClickable = false }

            }
            // An empty groupname gets the 暂未分配 label; otherwise the group name follows 已分配.
            if (TextUtils.isEmpty(it.groupname)) {

                helper.setText(R.id.tv_time, "暂未分配")
            } else {

                helper.setText(R.id.tv_time, concat("已分配  ", it.groupname))
            }
        }
    }
}
