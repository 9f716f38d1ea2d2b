/*
 * A card that only supplies the card_view_ask_price_client layout to JVBaseCard; its init, binding
 * and listener hooks are empty, so the bound String is ignored and the layout shows as inflated.
 */
package com.hyphenate.easeui.widget

import android.content.Context
import android.util.AttributeSet
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.view.JVBaseCard

class ClientAskPriceCardView : JVBaseCard<String> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.card_view_ask_price_client;
    }

    override fun initView() {

    }

    override fun bindData(t: String) {

    }

    override fun registerListener() {

    }
}
