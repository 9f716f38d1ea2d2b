/*
 * Shows a lawyer's three consultation prices from a LawyerInfo as text with a yuan sign and a
 * unit. The card gives its layout id and fills three text views in bindData, while initView and
 * registerListener do nothing.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

/**
 * 服务价格
 */
class ServicePriceCard : JVBaseCard<LawyerInfo> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.card_service_price

    override fun initView() {
    }

    override fun bindData(t: LawyerInfo) {
        // The text-consult price is shown per hour (时) and the two prices below per time (次), so a
        // fontconsultprice of 50 reads "￥50/时".
        findViewById<TextView>(R.id.tv_pic_money).text = "￥${t.fontconsultprice}/时"
        findViewById<TextView>(R.id.tv_phone_money).text = "￥${t.audioconsultprice}/次"
        findViewById<TextView>(R.id.tv_video_conslut).text = "￥${t.videoconsultprice}/次"

    }

    override fun registerListener() {

    }
}
