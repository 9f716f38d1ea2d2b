/*
 * Shows goods as a horizontal scrolling strip inside a card, and opens the product detail screen
 * for the tapped item. initView creates the list's layout manager, adapter, spacing decoration and
 * click handling. bindData then replaces the adapter's rows with the given list. bindData only has
 * an effect after initView has created the adapter, because before that mAdapter is null and the
 * safe call does nothing.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.decoration.SimpleDecoration
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.shop.adapter.ShopSmallAdapter
import com.melsaza.basecomponent.bean.store.ZGoodsList
import com.melsaza.basecomponent.view.JVBaseCard

class AllProducetCard  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<List<ZGoodsList>>(context, attrs, defStyleAttr){


    private var mAdapter : ShopSmallAdapter? = null

    private var mClcik: CallBackListener? = null


    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = ShopSmallAdapter()

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SimpleDecoration(context, false))

        // The type check guards the casts below, so the detail screen is started with the item's
        // id and business only when the row holds a ZGoodsList.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if(adapter?.getItem(position) is ZGoodsList){
                ProductDetailActivity.startActivity((adapter.getItem(position) as ZGoodsList).id,(adapter.getItem(position) as ZGoodsList).business)
            }
        }
    }

    override fun registerListener() {

    }

    override fun getLayoutId(): Int = R.layout.card_all_product

    override fun bindData(t: List<ZGoodsList>) {
        // setNewData replaces all current rows with the list rather than appending to them.
        mAdapter?.setNewData(t)
    }


    fun setCallBackListener(click: CallBackListener) {
        mClcik = click
    }

    interface CallBackListener{
        fun  click()
    }
}
