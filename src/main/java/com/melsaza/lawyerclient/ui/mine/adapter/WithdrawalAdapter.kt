/*
 * Binds one withdrawal record row: the signed-in user's avatar from UserInfoStore, the creation
 * time, and the amount with a leading minus. Tapping a row opens WithdrawalProcessActivity with
 * that record under the key "bean".
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.WithdrawalBean
import com.melsaza.lawyerclient.ui.mine.WithdrawalProcessActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class WithdrawalAdapter : JVBaseAdapter<WithdrawalBean>(R.layout.item_withdrawal_detail) {
    override fun convert(helper: BaseViewHolder, item: WithdrawalBean) {
        loadImage(helper.getView<ImageView>(R.id.img_icon), url = UserInfoStore.headImageUrl, options = ImageOptions().apply {
            isCircleCrop = true
        })
        helper.setText(
            R.id.tv_time,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(item.createtime))
        )
        // "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 5 gives "5.00"
        // and 0.456 gives "0.46".
        val df = DecimalFormat("#0.00")
        helper.setText(R.id.tv_money, TextUtils.concat("-", df.format(item.applynum)))
        // The listener is replaced on every bind, so a recycled row opens the record it currently
        // shows.
        helper.itemView.setOnClickListener {
            ActivityHelper.start(WithdrawalProcessActivity::class.java, mapOf("bean" to item))
        }
    }

}
