/*
 * Shows the review section of a ProductDetail: a title with the number of loaded reviews, the
 * positive rate, counts of good, middle and poor reviews, and a horizontal list of reviews.
 * initView sets up the RecyclerView and creates the EvaluateAdapter once, and bindData then fills
 * the texts and hands the review list to that adapter. A tap on the ll_good row is forwarded to
 * the listener passed to setCallBackListener; until one is set, the tap does nothing.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.decoration.SimpleDecoration
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.EvaluateAdapter
import com.melsaza.basecomponent.bean.store.ProductDetail
import com.melsaza.basecomponent.view.JVBaseCard

/**
 *Describe:商品评价
 */
class ProduceDEvaluateCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JVBaseCard<ProductDetail>(context, attrs, defStyleAttr) {

    /**
     * Created in initView; bindData calls it through a safe call, so a bind before initView
     * updates the texts but not the list.
     */
    private var mAdapter: EvaluateAdapter? = null
    /**
     * Null until setCallBackListener is called.
     */
    private var mClcik: CallBackListener? = null

    override fun getLayoutId(): Int = R.layout.card_produce_detail_evaluate

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = EvaluateAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SimpleDecoration(context, false))
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.ll_good).setOnClickListener {
            mClcik?.click()
        }
    }

    override fun bindData(t: ProductDetail) {
        // The count comes from the size of the review list, not from goodnum + avgnum + poornum,
        // so the two can differ.
        findViewById<TextView>(R.id.tv_title).text = "用户评价（${t.evaluate.size}）"
        findViewById<TextView>(R.id.tv_good).text = "好评率：" + t.goodpercent
        findViewById<TextView>(R.id.good).text = "好评（" + t.goodnum + "）"
        findViewById<TextView>(R.id.middle).text = "中评（" + t.avgnum + "）"
        findViewById<TextView>(R.id.tv_poor).text = "差评（" + t.poornum + "）"
        // The list is hidden when there are no reviews, but the adapter still gets the list on the
        // next line, so an empty bind also clears items from an earlier bind.
        findViewById<RecyclerView>(R.id.recyclerView).visibility = if (t.evaluate.isNullOrEmpty()) View.GONE else View.VISIBLE
        mAdapter?.setNewData(t.evaluate)
    }

    /*==========================setListener=======================*/

    fun setCallBackListener(click: CallBackListener) {
        this.mClcik = click
    }

    /**
     * Implemented by the host page to react to a tap on the ll_good row.
     */
    interface CallBackListener {
        fun click()
    }


}
