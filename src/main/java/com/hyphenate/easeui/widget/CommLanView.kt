/*
 * A panel of quick-reply phrases: four fixed phrases plus a list from CommLanStore. Tapping any of
 * them passes the phrase text to the callback set by setItemClick. The list is reloaded on each
 * "user_comm_Lan_updated" event. Taps on the cancel and manager rows go to the setBottomClick
 * callback instead, carrying the view id.
 */
package com.hyphenate.easeui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.CommlanAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.store.CommLanStore

class CommLanView : FrameLayout, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor chains to this one, so the layout is inflated and the listeners are
        // attached exactly once per instance.
        init()
    }

    private fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.jv_ease_comm_lan_view, this)
        findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_manager).setOnClickListener(this)
        val commlanAdapter = CommlanAdapter()
        commlanAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.list))
        // Uses the item's toString, so the phrase sent depends on how the store's item type
        // prints.
        commlanAdapter.setOnItemClickListener { adapter, view, position ->
            itemClick?.invoke(adapter.data[position].toString())
        }
        findViewById<LinearLayout>(R.id.ll_text1).setOnClickListener {
            itemClick?.invoke("你好")
        }
        findViewById<LinearLayout>(R.id.ll_text2).setOnClickListener {
            itemClick?.invoke("请简单描述你遇到的问题")
        }
        findViewById<LinearLayout>(R.id.ll_text3).setOnClickListener {
            itemClick?.invoke("你好，请问有什么需要咨询的吗？")
        }
        findViewById<LinearLayout>(R.id.ll_text4).setOnClickListener {
            itemClick?.invoke("处理事务中，稍后将继续为您服务~")
        }
        // This is the first fill. The observer below casts the context to AppCompatActivity, so
        // the view must live in one, and that activity's lifecycle bounds the subscription.
        commlanAdapter.setNewData(CommLanStore.getCommLan())
        // Reload the phrases whenever the user's common-language list changes
        LiveEventBus.get("user_comm_Lan_updated", Unit::class.java)
            .observe(context as AppCompatActivity, Observer<Unit> {
                commlanAdapter.setNewData(CommLanStore.getCommLan())
            })
    }

    /**
     * Both callbacks are optional; taps that arrive before they are set are ignored.
     */
    private var clickCallBack: ((Int?) -> Unit)? = null
    private var itemClick: ((String) -> Unit)? = null

    fun setBottomClick(callBack: (Int?) -> Unit) {
        this.clickCallBack = callBack
    }

    fun setItemClick(item: (String) -> Unit) {
        this.itemClick = item
    }

    override fun onClick(v: View?) {
        // Only ll_cancel and ll_manager use this listener, so the id is always one of those two.
        clickCallBack?.invoke(v?.id)
    }
}
