/*
 * Shows a row of message categories, each with an icon, a title and an unread badge, and saves the
 * badge counts through UserInfoStore. bindData rebuilds the row from the list it keeps in mList.
 * setDotView and item taps change a count in that same list, call saveDots, then rebind so that
 * the badges redraw. The host learns of taps through callBack, which receives the item's index
 * field.
 */
package com.hyphenate.easeui.jveaseui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVEaseBaseActivity
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.bean.MsgClassItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import kotlinx.android.synthetic.main.jv_message_card_item.view.*
import kotlinx.android.synthetic.main.jv_view_class_card.view.*

class JVMessageClassCard : JVBaseCard<List<MsgClassItem>> {

    companion object {
        const val TYPE_PAY = "1"// 付款信息
        const val TYPE_SYS = "2"// 系统通知
        const val TYPE_LAWYER = "3"// 律师消息
        const val TYPE_POUR = "4"

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun registerListener() {
        // The observer is tied to the host activity's lifecycle, so the card must sit inside a
        // JVEaseBaseActivity or the cast fails.
        LiveEventBus.get("user_cmd_message_receive", EMMessageBean::class.java)
                .observe(context as JVEaseBaseActivity, Observer<EMMessageBean> {
                    // Received messages are iterated but not handled here
                    for (message in it.messageList) {
                    }
                })
    }

    private var mList: List<MsgClassItem>? = null


    override fun bindData(t: List<MsgClassItem>) {
        mList = t
        // Children are cleared first because every call rebuilds all item views from scratch.
        if (container.childCount > 0){
            container.removeAllViews()
        }
        mList?.let {
            for (item in it) {
                val itemView = inflate(context, R.layout.jv_message_card_item, null)
                itemView.tv_title.setText(item.title)
                itemView.icon.setImageResource(item.res)
                itemView.dot_view.text = if (item.count == 0) "" else item.count.toString()
                itemView.dot_view.visibility = if (item.count == 0) View.GONE else View.VISIBLE
                // Width 0 with weight 1 splits the container evenly, so four items each take a
                // quarter; the height comes from dp_183.
                val layoutParams = LinearLayout.LayoutParams(0, itemView.context.resources.getDimension(R.dimen.dp_183).toInt())
                layoutParams.weight = 1.0f
                itemView.layoutParams = layoutParams
                itemView.setOnClickListener {
                    // Only a tap on an item with an unread count clears it, saves and rebuilds;
                    // the callback fires on every tap.
                    if (item.count != 0) {
                        item.count = 0
                        saveDots()
                        bindData(mList!!)
                    }
                    callBack?.click(item.index)
                }
                container.addView(itemView)

            }
        }
    }


    // Counts are saved in list order, so each stored position matches the item order passed to
    // bindData.
    private fun saveDots() {
        val counts = mutableListOf<Int>()
        mList?.forEach {
            counts.add(it.count)
        }
        UserInfoStore.saveDots(counts)
    }

    override fun getLayoutId() = R.layout.jv_view_class_card

    override fun initView() {
    }

    fun setDotView(type: String) {
        if (mList == null || mList?.isEmpty() == true) {
            return
        }
        // Each type constant maps to a fixed list position: TYPE_PAY to 0, TYPE_SYS to 1,
        // TYPE_LAWYER to 2 and TYPE_POUR to 3. For example, type "2" raises mList[1].count from 0
        // to 1, and its badge then shows 1. Unknown types change no count, but the list is still
        // saved and rebound.
        when (type) {
            TYPE_PAY -> {
                mList!![0].count = ++mList!![0].count
            }
            TYPE_SYS -> {
                mList!![1].count = ++mList!![1].count
            }
            TYPE_LAWYER -> {
                mList!![2].count = ++mList!![2].count
            }
            TYPE_POUR -> {
                mList!![3].count = ++mList!![3].count
            }
        }
        saveDots()
        if (mList != null && !mList!!.isEmpty()) {
            bindData(mList!!)
        }

    }

    var callBack: MessageClassCallBack? = null

    interface MessageClassCallBack {
        fun click(index: Int)
    }
}
