/*
 * Binds one question row of a test questionnaire: a numbered title, up to four answer options, and
 * highlights for the options listed in the bean's customerAnswer. convert first hides every option
 * group and resets every option badge to the unselected drawable with green text. It then shows
 * the groups that have answer text and recolours the chosen letters. The reset has to come before
 * the per-row work because the adapter recycles view holders, and a row that skipped it would keep
 * the previous question's visible groups and highlights.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.CompanyTestBean

class FaZhiTijianAdapter :
    BaseQuickAdapter<CompanyTestBean, BaseViewHolder>(R.layout.item_fazhitijian) {
    override fun convert(
        helper: BaseViewHolder,
        item: CompanyTestBean?
    ) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            val answer = item.answer
            val customerAnswer = item.customerAnswer
            // The number is the row's position among the data rows, counting from 1, so the first
            // question shows "1. ".
            helper.setText(R.id.subject, TextUtils.concat(((mData.indexOf(item) + 1).toString() + ". "),item.subject," ",item.subjectType))

            // Show only as many option groups as there are answers (at most four)
            helper.setVisible(R.id.groupA, false)
            // Every group is hidden up front, so a recycled row that last showed four options
            // shows only two when this question has two answers.
            helper.setVisible(R.id.groupB, false)
            helper.setVisible(R.id.groupC, false)
            helper.setVisible(R.id.groupD, false)
            // Index i maps to the letters A to D. With three answers the loop turns on groups A, B
            // and C, and D stays hidden from the reset above. A fifth or later answer matches no
            // branch and is not shown.
            for(i in 0 until answer.size){
                when (i) {
                    0 -> {
                        helper.setText(R.id.answer_A,answer[i])
                        helper.setVisible(R.id.groupA, true)

                    }
                    1 -> {

                        helper.setText(R.id.answer_B,answer[i])

                        helper.setVisible(R.id.groupB, true)
                    }
                    2 -> {
                        helper.setText(R.id.answer_C,answer[i])

                        helper.setVisible(R.id.groupC, true)
                    }
                    3 -> {
                        helper.setText(R.id.answer_D,answer[i])

                        helper.setVisible(R.id.groupD, true)
                    }
                }
            }

            // Each badge goes back to the unselected drawable and green text before the checks
            // below, because those checks only switch badges on and never turn them off.
            helper.setBackgroundRes(R.id.options_A, R.drawable.item_fazhitijian_unclick)
            // Colours are resolved through the application context held by EaseModule, not through
            // the row's own view.
            helper.setTextColor(R.id.options_A, ContextCompat.getColor(
                com.hyphenate.easeui.EaseModule.getInstance().appContext,
                R.color.color_FF00BB0C
            ))
            helper.setBackgroundRes(R.id.options_B, R.drawable.item_fazhitijian_unclick)
            helper.setTextColor(R.id.options_B, ContextCompat.getColor(
                com.hyphenate.easeui.EaseModule.getInstance().appContext,
                R.color.color_FF00BB0C
            ))
            helper.setBackgroundRes(R.id.options_C, R.drawable.item_fazhitijian_unclick)
            helper.setTextColor(R.id.options_C, ContextCompat.getColor(
                com.hyphenate.easeui.EaseModule.getInstance().appContext,
                R.color.color_FF00BB0C
            ))
            helper.setBackgroundRes(R.id.options_D, R.drawable.item_fazhitijian_unclick)
            helper.setTextColor(R.id.options_D, ContextCompat.getColor(
                com.hyphenate.easeui.EaseModule.getInstance().appContext,
                R.color.color_FF00BB0C
            ))
            // Highlight the options the customer picked
            if(!TextUtils.isEmpty(customerAnswer)){
                // Each letter is tested separately with contains, so a multi-choice answer such as
                // "AC" highlights both A and C while B and D keep the reset look.
                // TextUtils.isEmpty above treats both null and an empty string as no answer.
                if(customerAnswer.contains("A")){
                    helper.setBackgroundRes(R.id.options_A, R.drawable.item_fazhitijian_click)
                    helper.setTextColor(R.id.options_A, ContextCompat.getColor(
                        com.hyphenate.easeui.EaseModule.getInstance().appContext,
                        R.color.white
                    ))
                }
                if(customerAnswer.contains("B")){
                    helper.setBackgroundRes(R.id.options_B, R.drawable.item_fazhitijian_click)
                    helper.setTextColor(R.id.options_B, ContextCompat.getColor(
                        com.hyphenate.easeui.EaseModule.getInstance().appContext,
                        R.color.white
                    ))
                }
                if(customerAnswer.contains("C")){
                    helper.setBackgroundRes(R.id.options_C, R.drawable.item_fazhitijian_click)
                    helper.setTextColor(R.id.options_C, ContextCompat.getColor(
                        com.hyphenate.easeui.EaseModule.getInstance().appContext,
                        R.color.white
                    ))
                }
                if(customerAnswer.contains("D")){
                    helper.setBackgroundRes(R.id.options_D, R.drawable.item_fazhitijian_click)
                    helper.setTextColor(R.id.options_D, ContextCompat.getColor(
                        com.hyphenate.easeui.EaseModule.getInstance().appContext,
                        R.color.white
                    ))
                }
            }

        }
    }
}
