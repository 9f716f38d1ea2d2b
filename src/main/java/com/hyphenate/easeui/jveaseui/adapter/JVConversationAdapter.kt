/*
 * Renders conversation sections. Each outer row shows an icon and title and hosts a nested
 * RecyclerView, whose JVConversationListAdapter lists that section's EMConversation items. Taps
 * and long presses in any nested list are forwarded to the one ListCallBack set on this adapter,
 * and are dropped when none is set. The nested list's height and its empty-view text are chosen on
 * each bind, the text from a shared-preference flag that is cleared once used.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.EMConversationBean
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.getSpValue
import com.melsaza.basecomponent.core.putSpValue

class JVConversationAdapter : JVBaseAdapter<EMConversationBean>(R.layout.item_jv_messagelist) {
    private var listCallBack: ListCallBack? = null

    fun getListCallBack(): ListCallBack? {
        return listCallBack
    }

    fun setListCallBack(listCallBack: ListCallBack?) {
        this.listCallBack = listCallBack
    }

    /**
     * onItemClick gets the tapped conversation; onItemLongClick gets the nested adapter and
     * position, so the receiver can act on that list directly.
     */
    public interface ListCallBack {
        fun onItemClick(emConversation: EMConversation)
        fun onItemLongClick(adapter: JVConversationListAdapter, position: Int)
    }
    override fun convert(helper: BaseViewHolder, item: EMConversationBean?) {
        if (item != null) {
            val recyclerView = helper.getView<RecyclerView>(R.id.listView)
            // More than 4 conversations wraps the nested list's height; 0 to 4, or null, uses the
            // fixed dp_670 height. For example, 5 items wrap and 4 items get the fixed height.
            if (item.emConversation != null && item.emConversation.isNotEmpty() && item.emConversation.size > 4) {
                //用于获取父布局中的LayoutParams
                var layoutParams = recyclerView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                recyclerView.layoutParams=layoutParams
            } else {
                //指定高度（以dp为单位）
                var layoutParams = recyclerView.layoutParams
                layoutParams.height = mContext.resources.getDimension(R.dimen.dp_670).toInt()
                recyclerView.layoutParams=layoutParams
            }

            helper.setImageResource(R.id.icon,item.res)
            helper.setText(R.id.tv_title,item.title)
            val recyclerConView = helper.getView<RecyclerView>(R.id.listView)
            recyclerConView.layoutManager = LinearLayoutManager(mContext)
            // The nested adapter and its listeners are created once per RecyclerView and reused
            // when the row is rebound. The listeners read listCallBack at click time, so a
            // callback set later still applies.
            if (recyclerConView.adapter == null) {
                recyclerConView.adapter = JVConversationListAdapter()
                (recyclerConView.adapter as JVConversationListAdapter).setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_empty, null))

                (recyclerConView.adapter as JVConversationListAdapter).setOnItemClickListener { adapter, view, i ->
                    listCallBack?.onItemClick(adapter.getItem(i) as EMConversation)
                }
                (recyclerConView.adapter as JVConversationListAdapter).setOnItemLongClickListener { adapter, view, i ->
                    listCallBack?.onItemLongClick(adapter as JVConversationListAdapter,i)
                    true
                }
            }



            //列表为空时，按标记决定空视图是否显示抢单提示
            if (item.emConversation==null || item.emConversation.isEmpty()){
                // Reading the flag and then writing false shows the 律师正在抢单 text on one empty bind
                // only. It edits the empty view already attached by an earlier setEmptyView.
                if(getSpValue("ConsultationFragment",mContext,"isShowLawyerRobberOrderText",false)){
                   var jvConversationListAdapter= recyclerConView.adapter as JVConversationListAdapter
                    jvConversationListAdapter.getEmptyView().findViewById<TextView>(R.id.empty_text).setText("律师正在抢单")


                    putSpValue("ConsultationFragment",mContext,"isShowLawyerRobberOrderText",false)
                }else{
                    (recyclerConView.adapter as JVConversationListAdapter).setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_empty, null))
                }

            }else {
                (recyclerConView.adapter as JVConversationListAdapter).setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_empty, null))
            }
            (recyclerConView.adapter as JVConversationListAdapter).setNewData(item.emConversation)
        }

    }
}
