/*
 * Shows the three service counters of a LawyerInfo: minutes of service, consultation count and
 * favourable-review count. Each counter prefers one field and falls back to an alternate field
 * when the first is 0.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

class ServiceDescCard : JVBaseCard<LawyerInfo> {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.card_service_desc
    }

    override fun initView() {

    }

    override fun registerListener() {
    }

    /**
     * For example, zconsultCount 0 with servicenum 8 shows "8次", while zconsultCount 5 shows "5次"
     * whatever servicenum holds.
     */
    override fun bindData(t: LawyerInfo) {
        findViewById<TextView>(R.id.service_time).text =
                when (t.serverTime) {
                    0 -> "${t.servertime}分"
                    else -> "${t.serverTime}分"
                }

        findViewById<TextView>(R.id.service_count).text =
                when (t.zconsultCount) {
                    0 -> "${t.servicenum}次"
                    else -> "${t.zconsultCount}次"
                }

        findViewById<TextView>(R.id.good_count).text =
                when (t.goodevaluate) {
                    0 -> "${t.favourablenum}次"
                    else -> "${t.goodevaluate}次"
                }
    }

}
