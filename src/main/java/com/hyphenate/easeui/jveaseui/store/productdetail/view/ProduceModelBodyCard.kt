/*
 * Shows the specification list of a Goodsdetail in a vertical RecyclerView that switches between
 * two adapters over the same list. bindData stores the goods and picks the adapter from
 * zdistricttypename. changeModel later swaps adapters using that stored goods. Because a
 * RecyclerView shows one adapter at a time, each switch sets the adapter and then pushes the list
 * into it again.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.ProductModelAdapter
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.ProductModelMoreAdapter
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.view.JVBaseCard

/**
 *Describe:规格型号
 */
class ProduceModelBodyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {

    private var mAdapter: ProductModelAdapter? = null
    private var mMoreAdapter: ProductModelMoreAdapter? = null
    /**
     * Kept so changeModel can show the list again without new data; while it is null, before the
     * first bind, changeModel does nothing.
     */
    private var goodsdetail: Goodsdetail? = null

    override fun getLayoutId(): Int = R.layout.card_produce_detail_model_body

    override fun initView() {
        mAdapter = ProductModelAdapter()
        mMoreAdapter = ProductModelMoreAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The "more" adapter is the default shown before any bind.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mMoreAdapter
    }

    override fun registerListener() {
    }

    override fun bindData(t: Goodsdetail) {
        goodsdetail = t
        // With an empty list nothing changes, so the adapter and items from an earlier bind stay
        // on screen.
        if (t.specificationsmodel.isNotEmpty()) {
            // Every district type except the one fixed value uses ProductModelAdapter.
            if (t.zdistricttypename != "爱心扶贫") {
                findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
                mAdapter?.setNewData(t.specificationsmodel)
            } else {
                findViewById<RecyclerView>(R.id.recyclerView).adapter = mMoreAdapter
                mMoreAdapter?.setNewData(t.specificationsmodel)
            }
        }
    }


    /**
     * type 0 selects ProductModelMoreAdapter; any other value selects ProductModelAdapter. An
     * empty stored list leaves the current adapter in place.
     */
    fun changeModel(type: Int) {
        if (type == 0) {
            goodsdetail?.let {
                if (it.specificationsmodel.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = mMoreAdapter
                    mMoreAdapter?.setNewData(it.specificationsmodel)
                }
            }
        } else {
            goodsdetail?.let {
                if (it.specificationsmodel.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
                    mAdapter?.setNewData(it.specificationsmodel)
                }
            }
        }
    }
}
