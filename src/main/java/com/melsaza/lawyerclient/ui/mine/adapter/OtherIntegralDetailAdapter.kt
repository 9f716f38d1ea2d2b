package com.melsaza.lawyerclient.ui.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.OtherIntegralFlowBean

class OtherIntegralDetailAdapter :
    JVBaseAdapter<OtherIntegralFlowBean>(R.layout.list_item_other_integral_detail) {
    override fun convert(helper: BaseViewHolder, item: OtherIntegralFlowBean?) {
        item?.run {
            helper.setText(R.id.tv_type, item.type)
            val recyview = helper.getView<RecyclerView>(R.id.recyview)
            // Each bind gives the nested list a new vertical LinearLayoutManager.
            recyview.layoutManager = LinearLayoutManager(mContext)
            // The child adapter is created only when the nested RecyclerView has no
            // adapter yet, and is filled with the item's list on every bind.
            if (recyview.adapter == null) {
                val adapter = OtherIntegralChildAdapter()
                recyview.adapter = adapter
            }
            (recyview.adapter as OtherIntegralChildAdapter).setNewData(item.list)
        }
    }
}
