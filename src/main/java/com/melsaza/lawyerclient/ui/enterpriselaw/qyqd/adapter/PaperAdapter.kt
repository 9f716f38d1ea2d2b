/*
 * Renders one quiz question per row: a numbered title, up to four answer choices shown in groups A
 * to D, and highlighting of the option letters found in the item's answer string. Every bind first
 * resets the groups and option styles to their defaults, then applies the item's data. This
 * matters because row views are reused and would otherwise keep the previous question's state.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.EaseModule
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.PaperListBean

class PaperAdapter : JVBaseAdapter<PaperListBean>(R.layout.item_fazhitijian_paper) {

    override fun convert(helper: BaseViewHolder, item: PaperListBean?) {
        item?.let {
            val answerResultList = item.answerResultList
            // The number is the item's first position in mData plus one, found by a linear
            // indexOf; the third item, for example, shows "3. ". An item equal to an earlier one
            // shows that earlier item's number.
            helper?.setText(
                R.id.subject,
                TextUtils.concat(
                    "${mData.indexOf(item) + 1}. ",
                    item.subject,
                    " ",
                    item.subjecttye
                )
            )
            // All four groups start hidden. setVisible(false) makes them invisible rather than
            // gone, so the row keeps their space, and the loop then reveals one group per
            // available answer.
            helper?.setVisible(R.id.groupA, false)
            helper?.setVisible(R.id.groupB, false)
            helper?.setVisible(R.id.groupC, false)
            helper?.setVisible(R.id.groupD, false)
            // Answers map to groups by index. A list of two shows groupA and groupB only. Entries
            // past index 3 are ignored, and an empty list leaves all four groups hidden.
            for (i in answerResultList.indices) {
                when (i) {
                    0 -> {
                        helper?.setText(R.id.answer_A, answerResultList[i].answer)
                        helper?.setVisible(R.id.groupA, true)
                    }
                    1 -> {
                        helper?.setText(R.id.answer_B, answerResultList[i].answer)
                        helper?.setVisible(R.id.groupB, true)
                    }
                    2 -> {
                        helper?.setText(R.id.answer_C, answerResultList[i].answer)
                        helper?.setVisible(R.id.groupC, true)
                    }
                    3 -> {
                        helper?.setText(R.id.answer_D, answerResultList[i].answer)
                        helper?.setVisible(R.id.groupD, true)
                    }
                }
            }
            // Every option label is reset to the unclicked background and blue text before
            // highlighting, so a reused row does not keep an earlier selection.
            helper?.setBackgroundRes(R.id.options_A, R.drawable.item_fazhitijian_unclick_blue)
            // Colours are resolved through the application context held by EaseModule rather than
            // through the row's own context.
            helper?.setTextColor(
                R.id.options_A,
                ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.blue_3f9)
            )

            helper?.setBackgroundRes(R.id.options_B, R.drawable.item_fazhitijian_unclick_blue)
            helper?.setTextColor(
                R.id.options_B,
                ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.blue_3f9)
            )

            helper?.setBackgroundRes(R.id.options_C, R.drawable.item_fazhitijian_unclick_blue)
            helper?.setTextColor(
                R.id.options_C,
                ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.blue_3f9)
            )

            helper?.setBackgroundRes(R.id.options_D, R.drawable.item_fazhitijian_unclick_blue)
            helper?.setTextColor(
                R.id.options_D,
                ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.blue_3f9)
            )

            // The answer is matched by letter containment, so several options can be highlighted
            // at once: "AC" gives options A and C the clicked background and white text. An empty
            // or null answer leaves all four options in the unclicked style.
            if (!TextUtils.isEmpty(item.answer)) {
                if (item.answer.contains("A")) {
                    helper?.setBackgroundRes(R.id.options_A, R.drawable.item_fazhitijian_click_blue)
                    helper?.setTextColor(
                        R.id.options_A,
                        ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.white)
                    )
                }
                if (item.answer.contains("B")) {
                    helper?.setBackgroundRes(R.id.options_B, R.drawable.item_fazhitijian_click_blue)
                    helper?.setTextColor(
                        R.id.options_B,
                        ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.white)
                    )
                }
                if (item.answer.contains("C")) {
                    helper?.setBackgroundRes(R.id.options_C, R.drawable.item_fazhitijian_click_blue)
                    helper?.setTextColor(
                        R.id.options_C,
                        ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.white)
                    )
                }
                if (item.answer.contains("D")) {
                    helper?.setBackgroundRes(R.id.options_D, R.drawable.item_fazhitijian_click_blue)
                    helper?.setTextColor(
                        R.id.options_D,
                        ContextCompat.getColor(EaseModule.getInstance().appContext, R.color.white)
                    )
                }
            }

        }
    }

}
