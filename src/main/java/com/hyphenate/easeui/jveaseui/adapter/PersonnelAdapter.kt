/*
 * Binds GroupQyUser rows into a person card. It resolves the avatar URL, toggles badges from
 * politicalOutlook and ismain, and derives years of practice from practiceBeginTime. It also
 * splits goodat into three titles and sets an action button whose label and color depend on
 * lawery. That button is registered for child clicks, so the adapter's listener receives taps on
 * it.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.GroupQyUser
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import java.util.Calendar

class PersonnelAdapter : JVBaseAdapter<GroupQyUser>(R.layout.item_person_member) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: GroupQyUser?) {
        if (item != null) {
            // A non-null path that does not start with "http" is prefixed with a fixed base URL,
            // so "a.jpg" becomes that base plus "a.jpg". Full URLs pass unchanged, and null stays
            // null for loadImage.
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
            helper.getView<ImageView>(R.id.user_head).loadImage(imgurl = headImage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })

            // setGone shows the badge only on an exact match with the string "中共党员". Any other
            // value removes the badge from layout.
            helper.setGone(R.id.danghui, item.politicalOutlook == "中共党员")
            // The main-lawyer mark appears only when ismain is exactly "1". That same condition
            // hides the action button below.
            helper.setGone(R.id.lawyer_main, item.ismain == "1")

            helper.setText(R.id.user_name, item.name)
            // The value comes from groupAgeTime, so practiceBeginTime must start with a numeric
            // year before its first "-".
            helper.setText(R.id.user_age, "执业${groupAgeTime(item.practiceBeginTime)}年")
            helper.setText(R.id.user_evaluate, "${item.favourablenum}人好评  共计服务${item.serviceNum}")
            helper.setText(R.id.user_culture, "${item.address}  |  ${item.lawfirm}")
            var goodat = item.goodat
            // Kotlin's split keeps trailing empty entries, so "a**" gives ["a","",""] and shows a,
            // a, a. Fewer than two "*" leaves missing entries, which fall back like empty ones.
            var list = goodat.split("*")
            // an empty entry falls back to the title shown before it
            var title = if (!TextUtils.isEmpty(list[0])) list[0] else ""
            helper.setText(R.id.user_title_one, title)
            if (!TextUtils.isEmpty(list.getOrNull(1))) title = list[1]
            helper.setText(R.id.user_title_two, title)
            helper.setText(R.id.user_title_three, if (!TextUtils.isEmpty(list.getOrNull(2))) list[2] else title)

            // lawery must be non-null here, because !! throws on null. True shows "减员" and false
            // shows "邀请", each with its own color.
            if (item.lawery!!) {
                helper.setText(R.id.user_yao, "减员")
                helper.setBackgroundColor(R.id.user_yao, Color.parseColor("#F34336"))
            } else {
                helper.setText(R.id.user_yao, "邀请")
                helper.setBackgroundColor(R.id.user_yao, Color.parseColor("#0F86F2"))
            }
            // setVisible(false) makes the button invisible but keeps its space, so rows with and
            // without it stay aligned.
            helper.setVisible(R.id.user_yao, item.ismain != "1")
            // Registering the id lets the adapter's child-click listener receive taps on this
            // button.
            helper.addOnClickListener(R.id.user_yao)
        }
    }

    /**
     * Takes the text before the first "-", parses it as a year and subtracts it from the current
     * year. A start five years before now gives "5". A non-numeric prefix throws
     * NumberFormatException.
     */
    fun groupAgeTime(time: String): String {
        return (year - Integer.parseInt(time.split("-")[0])).toString()
    }

    /**
     * Reads the calendar on every access, so the result follows the device clock at bind time.
     */
    val year: Int
        get() = Calendar.getInstance()[Calendar.YEAR]
}
