/*
 * An InputFilter that checks each inserted text chunk, not the whole field. Empty or non-numeric
 * chunks pass through unchanged. A numeric chunk is formatted with MoneyUtils. If the formatted
 * value differs numerically, a toast appears on the top activity and the formatted text is
 * inserted instead.
 */
package com.melsaza.basecomponent.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast

/**
 * 金额输入过滤，与格式化后的金额不一致时提示并返回格式化后的金额
 */
class MoneyFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return if (!TextUtils.isEmpty(source) && source.toString().toBigDecimalOrNull() != null) {
            var temp = MoneyUtils.decimalFormatMoney(source.toString())
            // Both strings are parsed as Double. On a mismatch the formatted value replaces the input.
            if (temp.toDouble() != source.toString().toDouble()) {
                ActivityHelper.topAct.showToast("请输入正确金额")
            } else {
                // When both parse to the same number, as "5" and "5.00" would, the user's own text
                // is kept.
                temp = source.toString()
            }
            temp
        } else source ?: ""
    }


}
