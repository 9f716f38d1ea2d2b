/*
 * Renders a shopping cart grouped by shop. Each row shows the shop's image, name and a select
 * toggle, and hosts a nested ShoppingCartItemAdapter for that shop's goods. Selection flows both
 * ways: toggling the shop marks every item in its goodslist, and each item toggle works out again
 * whether the shop counts as selected. Quantity changes and deletions from the nested adapters
 * pass to the listener set through setUpdateListener. Selection changes and an emptied cart are
 * reported through mListener. Both listener fields are read only when an event fires, so they can
 * be set before or after rows are bound.
 */
package com.hyphenate.easeui.jveaseui.store.cart.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class ShoppingCartAdapter :
    JVBaseAdapter<OrderBean>(R.layout.item_shopping_cart) {
    /**
     * Holds the nested adapter that initAdapter created most recently; convert attaches its
     * listeners right after, so they land on the adapter of the row being bound.
     */
    private var adapter: ShoppingCartItemAdapter? = null

    var mListener: SelectItemListener? = null
    private var updateListener: ShoppingCartItemAdapter.UpdateNumListener? = null

    override fun convert(
        helper: BaseViewHolder,
        item: OrderBean?
    ) {

        if (item != null) {
            initAdapter(helper, item.goodslist)

            helper.getView<ImageView>(R.id.ivHead).apply {
                this@apply.loadImage(url = item.shopimg, options = ImageOptions().apply {
                    setCircleCrop(true)
                    setCrop(true)
                })
            }

            helper.setText(R.id.tv_name, item.shopname)
            helper.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect
            helper.addOnClickListener(R.id.ll_shop)
            // Flips the shop's state and copies it onto every goods item, then rebinds all rows so
            // the nested lists show the new state before the listener is told.
            helper.getView<ImageView>(R.id.iv_select).setOnClickListener {
                helper.getView<ImageView>(R.id.iv_select).isSelected =
                    !helper.getView<ImageView>(R.id.iv_select).isSelected
                item.isSelect = helper.getView<ImageView>(R.id.iv_select).isSelected
                item.goodslist.forEach {
                    it.isSelect = helper.getView<ImageView>(R.id.iv_select).isSelected
                }
                notifyDataSetChanged()
                if (mListener != null) {
                    mListener!!.onSelectItem()
                }
            }
            // Runs after an item is toggled. The shop is selected only when every goods item is
            // selected: with 2 of 3 selected, count is 2, the size is 3, and the shop becomes
            // unselected. An empty goodslist gives 0 == 0 and counts as selected.
            adapter?.setOnSelectListener(object : ShoppingCartItemAdapter.OnSelectListener {
                override fun onSelect() {
                    var count = 0
                    item.goodslist.forEach {
                        if (it.isSelect) {
                            count++
                        }
                    }
                    item.isSelect = count == item.goodslist.size

                    mListener?.onSelectItem()
                    notifyDataSetChanged()

                }
            })
            adapter?.setRefreshParentListener(object :
                ShoppingCartItemAdapter.RefreshParentListener {
                override fun refresh() {
                    // drop shops whose goods list became empty
                    mData.removeAll { it.goodslist.isEmpty() }
                    // onRefresh fires only when dropping the emptied shops leaves no shop at all.
                    if (mData.isNullOrEmpty()) {
                        mListener?.onRefresh()
                    }
                    notifyDataSetChanged()

                }

            })
            // Quantity and delete events pass straight on to updateListener; this adapter's own
            // data is not touched here.
            adapter?.setUpdateNumListener(object : ShoppingCartItemAdapter.UpdateNumListener {
                override fun changeNum(id: Int, num: Int) {
                    updateListener?.changeNum(id, num)

                }

                override fun deleteItem(id: Int) {
                    updateListener?.deleteItem(id)

                }


            })

        }


    }

    fun setUpdateListener(update: ShoppingCartItemAdapter.UpdateNumListener) {
        updateListener = update
    }

    /**
     * Every bind builds a fresh item adapter, saves it in the adapter field and loads the shop's
     * goodslist into it.
     */
    private fun initAdapter(helper: BaseViewHolder, goodslist: List<Goodslist>?) {
        helper.getView<RecyclerView>(R.id.recyclerView).apply {
            // nested list: scrolling is left to the outer list
            layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // run returns the new adapter, so the same object is set on the RecyclerView and saved
            // in the outer field.
            adapter = ShoppingCartItemAdapter().run {
                this@ShoppingCartAdapter.adapter = this
                this
            }
        }
        adapter?.setNewData(goodslist)


    }

    interface SelectItemListener {
        fun onSelectItem()
        fun onRefresh()
    }

    fun setSelectItemListener(listener: SelectItemListener) {
        this.mListener = listener
    }
}
