/*
 * Binds each order-grab list row from an IndexHalBean: it shows the avatar, name, publish time,
 * grab count and question type, then uses the status string to choose the button text, background
 * and colors. An order that has not succeeded is marked full when its num is above 2. Otherwise it
 * gets a per-row countdown that sets the status to finished at endTime and redraws the list.
 * Button taps are passed to the caller through doOperation with OPT_ROB or OPT_CHAT. clearTimer
 * cancels the timers that handleTime recorded.
 */
package com.melsaza.lawyerclient.ui.order.adapter

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.base.NoDoubleClickListener
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean

/**
 * 抢单列表适配器
 */
class OrderAdapter(private val doOperation: (Int, IndexHalBean) -> Unit) :
    JVBaseAdapter<IndexHalBean>(R.layout.item_lawyer_rot_order) {

    /**
     * Running timers are keyed by view holder hashCode, so rebinding the same holder replaces its
     * entry with the newest timer.
     */
    private val countDownMap = SparseArray<CountDownTimer>()
    var requestTime = 0L
    val tempTime = 0L

    /**
     * Null items bind nothing. convert may change item.status before the when block, so the FULL
     * or FINISH result worked out on this bind is drawn straight away.
     */
    override fun convert(helper: BaseViewHolder, item: IndexHalBean?) {
        if (item != null) {
            helper.getView<ImageView>(R.id.iv_head_image).loadImage(
                item.headimage, options = ImageOptions().also {
                    it.circleCrop = true
                    // crop is copied from circleCrop, so both are true.
                    it.crop = it.circleCrop
                }
            )
            helper.setText(R.id.tv_name, item.zcustomername)
            val concat = TextUtils.concat("发布时间：", item.createTime.toDateTime("yyyy-MM-dd HH:mm:ss"))
            helper.setText(R.id.tv_date, concat)
            // 抢单人数超过上限时视为满员，否则开始倒计时
            if (item.status != ORDER_SUCCESS) {
                // For example, num 3 marks the order full with no timer, while num 2 starts or
                // restarts its countdown.
                if ((item.num.toInt()) > 2) {
                    item.status = ORDER_FULL
                } else {
                    handleTime(item, helper)
                }
            }
            TextUtils.isEmpty(item.address)
            helper.setText(R.id.tv_num, mContext.getString(R.string.rob_num, item.num))
            helper.setText(R.id.tv_type, item.questiontype)
            (helper.getView<View>(R.id.tv_state) as TextView).also {
                (helper.getView<View>(R.id.tv_commit) as TextView).also { tv ->
                    helper.setVisible(R.id.downTime, true)
                    when (item.status) {
                        ORDER_WAIT -> {
                            tv.background = mContext.resources
                                .getDrawable(R.drawable.selector_commit_bg_color_r5,null)
                            tv.text = mContext.getString(R.string.rot_now)
                            it.text = mContext.getString(R.string.wait_rob_order)
                            it.setTextColor(mContext.getColor(R.color.blue_4ca))
                        }
                        ORDER_SUCCESS -> {
                            tv.background = mContext.resources
                                .getDrawable(R.drawable.selector_commit_bg_color_r5,null)
                            tv.text = mContext.getString(R.string.go_chat)
                            it.text = mContext.getString(R.string.rob_success)
                            helper.setVisible(R.id.downTime, false)
                            it.setTextColor(mContext.getColor(R.color.orange_0a))
                        }
                        ORDER_FINISH -> {
                            tv.text = mContext.getString(R.string.order_dead)
                            tv.background = mContext.resources
                                .getDrawable(R.drawable.selector_location_grayedf_or_bluedbe,null)
                            tv.setTextColor(mContext.getColor(R.color.white))
                            it.text = mContext.getString(R.string.order_dead)
                            helper.setVisible(R.id.downTime, false)
                            it.setTextColor(mContext.getColor(R.color.orange_ff6))
                        }
                        ORDER_FULL -> {
                            tv.text = mContext.getString(R.string.order_full)
                            tv.background = mContext.resources
                                .getDrawable(R.drawable.selector_location_grayedf_or_bluedbe,null)
                            tv.setTextColor(mContext.getColor(R.color.white))
                            it.text = mContext.getString(R.string.order_full)
                            helper.setVisible(R.id.downTime, false)
                            it.setTextColor(mContext.getColor(R.color.orgin_ff))
                        }
                    }
                    // The listener reads item.status at click time, so a status changed later by
                    // the timer's onFinish controls the tap even before the row is rebound.
                    tv.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                           when(item.status) {
                               ORDER_WAIT->robOrder(item)
                               ORDER_SUCCESS->goChat(item)
                               ORDER_FINISH-> mContext.showToast(R.string.order_dead)
                               ORDER_FULL-> mContext.showToast("已满员")
                           }
                        }
                    })
                }
            }
        }
    }

    private fun robOrder(item: IndexHalBean) {
        doOperation(OPT_ROB, item)
    }

    private fun goChat(item: IndexHalBean) {
        doOperation(OPT_CHAT, item)
    }

    private fun handleTime(item: IndexHalBean, helper: BaseViewHolder) {
        // The tv_down_time view's tag holds this row's current timer. Cancelling it first stops a
        // recycled holder from writing an earlier item's countdown into the new row.
        val view = helper.getView<View>(R.id.tv_down_time)
        (view.tag as CountDownTimer?)?.cancel()
        // When endTime has already passed, no timer is started and the item becomes ORDER_FINISH,
        // so the when block in convert draws the dead state.
        if (item.endTime - System.currentTimeMillis() <= 0) {
            helper.setVisible(R.id.downTime, false)
            item.status = ORDER_FINISH
        } else {
            // convert only calls this when the status is not ORDER_SUCCESS, so willRob is true on
            // that path.
            val willRob = item.status != ORDER_SUCCESS
            helper.setVisible(R.id.downTime, willRob)
            // Remaining time is recomputed here and ticks every second; it is shown as hours,
            // minutes and seconds.
            view.tag = object : CountDownTimer(item.endTime - System.currentTimeMillis(), 1000) {
                // The hours value is not reduced modulo anything. For example, 3725000 ms shows
                // 01:02:05, and more than 99 hours shows three digits.
                override fun onTick(millisUntilFinished: Long) {
                    helper.setText(
                        R.id.tv_down_time, TextUtils.concat(
                            "倒计时  ", String.format(
                                "%02d:%02d:%02d", millisUntilFinished / 3600000,
                                millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60
                            )
                        )
                    )
                }

                // Marking the item finished and calling notifyDataSetChanged makes convert rebind
                // every row, so this row redraws in its dead state.
                override fun onFinish() {
                    item.status = ORDER_FINISH
                    this@OrderAdapter.notifyDataSetChanged()
                    helper.setVisible(R.id.downTime, false)
                }
            }
            (view.tag as CountDownTimer).start()
            // The same timer is stored in the view tag and in countDownMap, so it can be cancelled
            // on rebind and also from clearTimer.
            countDownMap.put(helper.hashCode(), (view.tag as CountDownTimer))
        }
    }

    /**
     * Cancels each stored timer but leaves the entries in countDownMap.
     */
    fun clearTimer() {
        for (index in 0 until countDownMap.size()) {
            countDownMap.valueAt(index).cancel()
        }
    }

    /**
     * Status codes are strings compared with item.status, and the OPT codes are the first argument
     * passed to doOperation.
     */
    companion object {
        const val ORDER_WAIT = "0"
        const val ORDER_SUCCESS = "1"
        const val ORDER_FINISH = "2"
        const val ORDER_FULL = "3"
        const val OPT_ROB = 1
        const val OPT_CHAT = 2
    }
}
