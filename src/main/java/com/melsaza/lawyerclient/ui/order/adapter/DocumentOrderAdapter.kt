/*
 * Binds document-competition order rows: avatar, nickname, release time, competitor count and
 * document type. It then styles the commit button, the status label and the chat group from
 * lawyerStatus, using the ORDER_* codes in the companion. Tapping commit opens
 * CompetionOrderActivity with the bean serialized under "bean". Tapping toChat hands the bean to
 * the constructor callback tagged OPT_CHAT. handleTime runs a per-row countdown that marks an item
 * finished and refreshes the whole list. Each timer is recorded in countDownMap so that clearTimer
 * can cancel them all.
 */
package com.melsaza.lawyerclient.ui.order.adapter

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.base.NoDoubleClickListener
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.ui.order.CompetionOrderActivity

/**
 * The callback receives an OPT_* tag together with the bean, and the host decides what each tag
 * does.
 */
class DocumentOrderAdapter(private val doOperation: (tag: Int, item: IndexHalBean) -> Unit) :
    JVBaseAdapter<IndexHalBean>(R.layout.item_lawyer_doc_competion_order) {

    var requestTime = 0L
    val tempTime = 0L
    /**
     * The key is the view holder's hashCode, so a later timer put for the same holder replaces the
     * earlier map entry.
     */
    private val countDownMap = SparseArray<CountDownTimer>()

    override fun convert(helper: BaseViewHolder, item: IndexHalBean?) {
        item?.apply {
            helper.getView<ImageView>(R.id.iv_head_image).loadImage(
                url = item.headimage,
                options = ImageOptions().apply {
                    circleCrop = true
                    crop = circleCrop
                }
            )
            helper.setText(R.id.tv_name, item.nickname)
            helper.setText(
                R.id.tv_date,
                TextUtils.concat("发布时间：", item.createtime.toDateTime("yyyy-MM-dd HH:mm:ss"))
            )
            // This changes the bean itself, not only the view, so the new status persists across
            // rebinds. Example: status 0 with count 3 becomes 3, status 2 with count 3 also
            // becomes 3, and status 1 with count 3 stays 1.
            if (item.lawyerStatus != 1 && item.lawyerCount == 3)
                item.lawyerStatus = ORDER_FULL
            helper.setText(R.id.tv_num, mContext.getString(R.string.competion_num, item.lawyerCount))
            helper.setText(R.id.tv_type, item.documenttype)
            val tvState = helper.getView<TextView>(R.id.tv_state)
            val tvCommit = helper.getView<TextView>(R.id.tv_commit)
            val toChat = helper.getView<TextView>(R.id.toChat)
            val chatGroup = helper.getView<Group>(R.id.chatGroupBtn)

            // The countdown area is hidden on every bind, whatever the status.
            helper.setVisible(R.id.downTime, false)
            // There is no else branch, so a status outside 0 to 3 keeps the styling left by the
            // previous bind.
            when (item.lawyerStatus) {
                ORDER_WAIT -> {
                    //待抢单
                    tvCommit.background =
                        mContext.resources.getDrawable(
                            R.drawable.selector_commit_bg_color_r5,
                            null
                        )
                    tvCommit.text = mContext.getString(R.string.watch_now)
                    tvState.text = mContext.getString(R.string.wait_competion_order)
                    tvState.setTextColor(mContext.getColor(R.color.blue_4ca))
                    chatGroup.visibility = View.GONE
                }
                //2的时候显示"已截止"
                ORDER_FINISH -> {
                    //已截止
                    tvCommit.text = mContext.getString(R.string.order_dead)
                    tvCommit.background =
                        mContext.resources.getDrawable(
                            R.drawable.selector_location_grayedf_or_bluedbe,
                            null
                        )
                    // Only this branch sets the commit text colour.
                    tvCommit.setTextColor(mContext.getColor(R.color.white))

                    tvState.text = mContext.getString(R.string.order_dead)
                    helper.setVisible(R.id.downTime, false)
                    tvState.setTextColor(mContext.getColor(R.color.orange_ff6))
                    chatGroup.visibility = View.GONE
                }
                //订单成功
                ORDER_SUCCESS -> {
                    tvCommit.background =
                        mContext.resources.getDrawable(
                            R.drawable.selector_commit_bg_color_r5,
                            null
                        )
                    tvCommit.text = mContext.getString(R.string.watch_now)

                    tvState.text = mContext.getString(R.string.has_competion_order)
                    helper.setVisible(R.id.downTime, false)
                    tvState.setTextColor(mContext.getColor(R.color.orange_0a))
                    // The chat group, which holds toChat, is shown only for a successful order.
                    chatGroup.visibility = View.VISIBLE
                }
                //订单已满
                ORDER_FULL -> {
                    tvCommit.background =
                        mContext.resources.getDrawable(
                            R.drawable.selector_commit_bg_color_r5,
                            null
                        )
                    tvCommit.text = mContext.getString(R.string.watch_now)
                    tvState.text = mContext.getString(R.string.order_full)
                    tvState.setTextColor(mContext.getColor(R.color.orgin_ff))
                    chatGroup.visibility = View.GONE
                }
            }
            // The status is read when the tap happens, not when the row is bound. Statuses 0, 1
            // and 3 all open the same detail screen, while status 2 matches no branch and the tap
            // does nothing.
            tvCommit.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    when (item.lawyerStatus) {
                        //跳到详情
                        0 -> {
                            val intent = Intent(mContext, CompetionOrderActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("bean", item)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }

                        1 -> {
                            val intent = Intent(mContext, CompetionOrderActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("bean", item)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }

                        3 -> {
                            val intent = Intent(mContext, CompetionOrderActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("bean", item)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }
                    }


                }
            })

            toChat.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    goChat(item)
                }
            })
        }
    }


    /**
     * Forwards the bean to the host tagged OPT_ROB.
     */
    private fun robOrder(item: IndexHalBean) {
        doOperation(OPT_ROB, item)
    }

    /**
     * Forwards the bean to the host tagged OPT_CHAT.
     */
    private fun goChat(item: IndexHalBean) {
        doOperation(OPT_CHAT, item)
    }

    /**
     * Any timer already stored on tv_down_time's tag is cancelled first, so a recycled view never
     * drives two countdowns. If endTime is at or before now, the item is marked finished at once.
     * Otherwise the countdown view is shown unless the status is 1, and the text is refreshed
     * every 1000 ms.
     */
    private fun handleTime(item: IndexHalBean, helper: BaseViewHolder) {
        val tvTime = helper.getView<View>(R.id.tv_down_time)
        val countDownTimer = tvTime.tag as CountDownTimer?
        countDownTimer?.cancel()
        if (item.endTime - System.currentTimeMillis() <= 0) {
            helper.setVisible(R.id.downTime, false)
            item.lawyerStatus = ORDER_FINISH
        } else {
            helper.setVisible(R.id.downTime, item.lawyerStatus != 1)
            tvTime.tag = object :
                CountDownTimer(item.endTime - System.currentTimeMillis(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick formats the remaining milliseconds with the mm:ss pattern.
                    helper.setText(
                        R.id.tv_down_time,
                        TextUtils.concat("倒计时  ", millisUntilFinished.toDateTime("mm:ss"))
                    )
                }

                // notifyDataSetChanged rebinds every row. This row then gets the finished styling,
                // unless lawyerCount is 3, in which case the full-order check in convert turns
                // status 2 into ORDER_FULL.
                override fun onFinish() {
                    item.lawyerStatus = ORDER_FINISH
                    notifyDataSetChanged()
                    helper.setVisible(R.id.downTime, false)
                }
            }
            (tvTime.tag as CountDownTimer).start()
            // The timer is also recorded here so that clearTimer can reach it without the view.
            countDownMap.put(helper.hashCode(), tvTime.tag as CountDownTimer)
        }
    }

    /**
     * Cancels each stored timer but leaves it in the map, so a later call cancels the same timers
     * again.
     */
    fun clearTimer() {
        for (index in 0 until countDownMap.size()) {
            val value = countDownMap.valueAt(index)
            value.cancel()
        }
    }

    /**
     * The OPT_* values are the tags passed to doOperation. The ORDER_* values match the literals
     * 0, 1 and 3 used in the commit click handler.
     */
    companion object {
        const val OPT_ROB = 1 // 抢单、竞单
        const val OPT_CHAT = 2 // 聊天

        const val ORDER_WAIT = 0 // 待竞单
        const val ORDER_SUCCESS = 1 // 已竞单
        const val ORDER_FINISH = 2 // 订单已截止
        const val ORDER_FULL = 3 // 订单已满
    }
}
