/*
 * Lists the goods of one shop inside a cart row, with controls to select, delete and change the
 * quantity of each item, plus a formatted price. User actions change the Goodslist objects in
 * place and report outward through three listeners. OnSelectListener fires after a toggle, and
 * UpdateNumListener fires for quantity changes and deletions. RefreshParentListener fires when a
 * delete leaves the list empty. Quantities stay between a floor that depends on specificationstype
 * and a ceiling of 99.
 */
package com.hyphenate.easeui.jveaseui.store.cart.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage

class ShoppingCartItemAdapter :
    JVBaseAdapter<Goodslist>(R.layout.item_shopping_cart_item) {
    private var mListener: OnSelectListener? = null
    private var nowPrice = ""
    private var mRefresh: RefreshParentListener? = null
    private var mUpdateNum: UpdateNumListener? = null

    override fun convert(helper: BaseViewHolder, item: Goodslist?) {
        if (item != null) {
            // Only the first comma-separated entry of goodsimg is shown; a null goodsimg loads no
            // image.
            val split = item.goodsimg?.split(",")

            if (split != null) {
                helper.getView<ImageView>(R.id.iv_photo).run {
                    loadImage(url = split[0])
                }
            }
            helper.setText(R.id.tv_title, item.name)
            helper.setText(R.id.tv_count, item.num.toString())
            setPrice(helper, item.nowprice)
            helper.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect
            // The bottom divider stays visible on every row except the last.
            helper.setGone(
                R.id.view_bottom,
                helper.layoutPosition != mData.size - 1
            )
            // Delete removes the row at its current adapter position and asks the parent to
            // refresh once no goods remain. Only after that is the item id reported through
            // deleteItem.
            helper.getView<LinearLayout>(R.id.right).setOnClickListener {
                mData.removeAt(helper.adapterPosition)
                if (mData.isNullOrEmpty()) {
                    mRefresh?.refresh()
                }
                notifyDataSetChanged()

                mUpdateNum?.deleteItem(item.id)
            }
            helper.getView<ImageView>(R.id.iv_select).setOnClickListener {
                // The new state is the opposite of what the icon shows now. The icon itself
                // updates on the rebind, and the listener then lets the parent work out the shop's
                // state again.
                item.isSelect = !helper.getView<ImageView>(R.id.iv_select).isSelected
                notifyDataSetChanged()

                mListener?.onSelect()

            }
            helper.getView<ImageView>(R.id.ic_subtract).setOnClickListener {
                // The decrement comes before the check. If the result is under the floor, num is
                // reset and nothing is reported. For example, with pifanum 5 and num 5, num
                // becomes 4, is reset to 5, and changeNum is not called. Other specification types
                // use 1 as the floor.
                item.num -= 1
                // specification type 0 cannot go below the wholesale minimum
                if (item.specificationstype == 0) {
                    if (item.num < item.pifanum) {
                        item.num = item.pifanum
                    } else {
                        setNum(helper, item.nowprice, item.id, item.num)
                    }
                } else {
                    if (item.num < 1) {
                        item.num = 1
                    } else {
                        setNum(helper, item.nowprice, item.id, item.num)
                    }
                }

            }
            helper.getView<ImageView>(R.id.ic_add).setOnClickListener {
                // Going past 99 is clamped back without a report: 99 becomes 100, then 99 again,
                // and changeNum is not called.
                item.num += 1
                if (item.num > 99) {
                    item.num = 99

                } else {

                    setNum(helper, item.nowprice, item.id, item.num)
                }
            }
            helper.setText(R.id.tv_lvCoin, item.lvcoin)

            // The specification text is shown only when zdistricttypename equals this one fixed
            // value; any other value hides tv_guige.
            if (item.zdistricttypename == "爱心扶贫") {
                helper.setText(R.id.tv_guige, item.specifications)
                helper.setGone(R.id.tv_guige, true)

            } else {
                helper.setGone(R.id.tv_guige, false)
            }


        }


    }

    /**
     * changeNum is sent before the price check, so an empty nowprice still reports the new
     * quantity but leaves tv_count unchanged.
     */
    private fun setNum(helper: BaseViewHolder, nowprice: String, id: Int, num: Int) {
        mUpdateNum?.changeNum(id, num)
        if (nowprice.isEmpty()) return
        helper.setText(R.id.tv_count, num.toString())

    }

    private fun setPrice(helper: BaseViewHolder, total: String) {
        // A total without a '.' shows a fraction of 00. The fraction is padded to two digits: "12.5"
        // shows 12 and 50, "12." shows 00, and "12.345" keeps 345.
        val split = total.split(".") + ""

        // The integer part and the padded fraction are inserted into a fixed formatted string for
        // tv_price.
        helper.setText(
            R.id.tv_price,
            "//S%24￥ //S%36//b${split[0]}////S%18.${
                if (split[1].isEmpty()) {
                    "00"
                } else {
                    if (split[1].length == 1) {
                        "${split[1]}0"
                    } else {
                        "${split[1]}"
                    }
                }
            }"
        )
    }

    interface OnSelectListener {
        fun onSelect()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface RefreshParentListener {
        fun refresh()
    }

    fun setRefreshParentListener(listener: RefreshParentListener) {
        this.mRefresh = listener
    }

    interface UpdateNumListener {
        fun changeNum(id: Int, num: Int)
        fun deleteItem(id: Int)
    }

    fun setUpdateNumListener(listener: UpdateNumListener) {
        this.mUpdateNum = listener
    }


}
