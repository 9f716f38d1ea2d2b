/*
 * Binds selectable tags that each show their Name, and lets the user toggle up to three of them.
 * Each toggle updates the item's isSelect flag, the running count and the list of chosen items. It
 * then redraws the whole list and hands that list to the registered listener.
 */
package com.melsaza.lawyerclient.ui.register.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R

class GoodsAtsAdapter():JVBaseAdapter<CommBean>(R.layout.item_select_goodsat){
    /**
     * Counts the items chosen through clicks. It rises and falls together with mCommBeans, so the
     * two sizes stay equal.
     */
    private var selected:Int = 0
    private var mCommBeans = mutableListOf<CommBean>()
    private var listener: OnCommBeanSelected? = null
    override fun convert(helper: BaseViewHolder, item: CommBean?) {
        item?.run {
            helper.setText(R.id.tv_goodat, Name)
            helper.getView<TextView>(R.id.tv_goodat).isSelected = item.isSelect
            helper.getView<TextView>(R.id.tv_goodat).setOnClickListener {
                if(item.isSelect){
                    selected --
                    item.isSelect =false
                    mCommBeans.remove(item)
                }else{
                    // A fourth pick is refused with a toast and nothing changes, while deselecting
                    // is always allowed.
                    if(selected ==3){
                        mContext.showToast("最多可以选择3个")
                        return@setOnClickListener
                    }
                    selected ++
                    item.isSelect =true
                    mCommBeans.add(item)
                }
                notifyDataSetChanged()
                listener?.onSelect(mCommBeans)
            }

        }
    }

    fun setListener(listener: OnCommBeanSelected) {
        this.listener = listener
    }

    interface OnCommBeanSelected{
        fun onSelect(mCommBeans: List<CommBean>)
    }

}
