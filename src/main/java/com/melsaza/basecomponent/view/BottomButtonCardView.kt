/*
 * A reusable bottom button card: subclasses supply the label through text(), which initView writes
 * into the layout's button, and callers attach one OnClickListener that the button's click handler
 * forwards to. Only the most recently added listener is kept, and clicks before any listener is
 * added do nothing.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.util.AttributeSet

import com.melsaza.basecomponent.R
import kotlinx.android.synthetic.main.card_view_ask_price_calculate.view.*

/**
 * 底部通用按钮
 */
abstract class BottomButtonCardView<T> : JVBaseCard<T> {
    private var onClickListener: OnClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun text(): String

    override fun registerListener() {
        recvcler_item.setOnClickListener { onClickListener?.onClick() }
    }

    override fun getLayoutId(): Int {
        return R.layout.card_view_ask_price_calculate
    }

    override fun initView() {
        recvcler_item.text = text()
    }

    fun addClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick()
    }
}
