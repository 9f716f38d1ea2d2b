/*
 * Binds GroupUser rows into a user card. It resolves the avatar URL the same way as the lawyer
 * card and picks either a combined company label or the nickname. It then sets an invite or remove
 * button from lawery that is hidden for the main member and registered for child clicks.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.GroupUser
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class PersonnelUserAdapter : JVBaseAdapter<GroupUser>(R.layout.item_user) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: GroupUser?) {
        if (item != null) {
            // Relative paths get a fixed base URL prefix, full "http" URLs pass through, and null
            // stays null.
            val headImage = item.headimage.let {
                if (it != null) {
                    if(!it.startsWith("http")) {
                        "http://cdn.example/Admin/$it"
                    }else{
                        it
                    }
                } else {
                    it
                }
            }

            helper.getView<ImageView>(R.id.headImage).loadImage(imgurl = headImage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })

            // The main mark is shown only when ismain equals "1". Otherwise setGone removes it
            // from layout.
            helper.setGone(R.id.user_main, item.ismain == "1")
            // All three fields must be non-empty for "company(actname-duty)". Otherwise nickname
            // is shown.
            if (!TextUtils.isEmpty(item.actname) && !TextUtils.isEmpty(item.duty) && !TextUtils.isEmpty(item.companyname)){
                helper.setText(R.id.user, TextUtils.concat(item.companyname, "(", item.actname, "-", item.duty, ")"))
            } else {
                helper.setText(R.id.user, item.nickname)
            }

            // A null lawery throws at the !! operator. True selects the "减员" label, and false
            // selects "邀请".
            if (item.lawery!!) {
                helper.setText(R.id.user_yao , "减员")
                helper.setBackgroundColor(R.id.user_yao, Color.parseColor("#F34336"))
            } else {
                helper.setText(R.id.user_yao ,"邀请")
                helper.setBackgroundColor(R.id.user_yao, Color.parseColor("#0F86F2"))
            }

            // Rows with ismain "1" keep the button's space but hide it.
            helper.setVisible(R.id.user_yao, item.ismain != "1")

            helper.addOnClickListener(R.id.user_yao)
        }
    }
}
