/*
 * Binds menu rows from ItemBean: the icon and name, an arrow only when right is 0, the phone
 * section when isKf is set, and a divider unless hideLineView is set.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean

class MineAdapter :
    JVBaseAdapter<ItemBean>(R.layout.item_mine_action) {

    override fun convert(helper: BaseViewHolder, item: ItemBean?) {
        item?.let {
            helper.setImageResource(R.id.iv_log, it.res)
            helper.setText(R.id.tv_name, it.name)
            helper.setVisible(R.id.iv_right, it.right == 0)
            helper.setVisible(R.id.ll_tel, it.isKf)

            helper.setVisible(R.id.segment_line, !it.hideLineView)
            // Gives the row view the item's id, so the row can be told apart by that id.
            helper.itemView.id = it.id

            helper.setText(R.id.tv_hint, it.hint)
            // Hides the hint when it is null or empty.
            helper.setVisible(R.id.tv_hint, !TextUtils.isEmpty(it.hint))
        }
    }
}
