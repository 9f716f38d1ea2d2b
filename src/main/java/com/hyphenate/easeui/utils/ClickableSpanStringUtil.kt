/*
 * Makes one occurrence of a phrase inside a TextView's text clickable and styled: the phrase's
 * range is found in the full text, a click span and a style span are set over it on a new or given
 * builder, and the TextView is switched to link movement so taps reach the span.
 */
package com.hyphenate.easeui.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * TextView 添加ClickableSpan 点击事件的 工具类
 */
object ClickableSpanStringUtil {
    /**
     * @param textView              被添加ClickableSpan 的文案控件
     * @param spanText              要点击的文案
     * @param fullText              原文
     * @param maybeThemeColor       点击文字的颜色
     * @param styleType             0 正常不加粗 ，1 加粗，2 斜体 ...
     * @param onClickCallback       点击时的回调
     */
    fun setSpannableString(
        textView: TextView,
        spanText: String,
        fullText: String,
        @ColorInt maybeThemeColor: Int?,
        builder: SpannableStringBuilder? = null,
        styleType: Int = Typeface.NORMAL,
        onClickCallback: ((clickText: String) -> Unit)? = null
    ): SpannableStringBuilder {
        // A passed builder is reused so several calls can stack spans on one text; its indices are
        // still taken from fullText, so both must match.
        val builder = builder ?: SpannableStringBuilder(fullText)
        // If spanText is not found, no spans are added but the text is still set.
        getTextSpanRange(spanText, fullText)?.let {
            val clickableSpan: ClickableSpan =
                createClickableSpan(spanText, maybeThemeColor, onClickCallback)
            builder.setSpan(
                clickableSpan,
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(styleType),
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = builder
        textView.linksClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance() // 不设置点击无反应
        return builder
    }

    // 获取文字的范围，需要点击的文案，必须是原文的一部分
    private data class SpanRange(val startIndex: Int, val endIndex: Int)

    /**
     * ClickableSpan 的范围，返回值大于文字范围的时候，点击文字无反应
     * */
    private fun getTextSpanRange(clickText: String, originalText: String): SpanRange? {
        /**
         * Only the first occurrence is used: for "ab ab" and "ab", start 0, end 2.
         */
        val clickableSpanStart = originalText.indexOf(clickText)
        val clickableSpanEnd = clickableSpanStart + clickText.length
        return if (clickableSpanStart != -1 && clickableSpanStart < originalText.length)
            SpanRange(startIndex = clickableSpanStart, endIndex = clickableSpanEnd)
        else null
    }

    /**
     * 返回 ClickableSpan span内容
     * */
    private fun createClickableSpan(
        clickText: String, clickTextColorId: Int?,
        onClickCallback: ((clickText: String) -> Unit)? = null
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Skips any pending input events for the view, such as a queued long press, before
                // running the callback.
                widget.cancelPendingInputEvents()
                if (onClickCallback != null) {
                    onClickCallback(clickText)
                }
            }

            override fun updateDrawState(ds: TextPaint) { // 修改样式
                // 设置文件颜色
                clickTextColorId?.let {
                    ds.color = it
                    // 设置无下划线
                    ds.isUnderlineText = false
                }
            }
        }
    }
}
