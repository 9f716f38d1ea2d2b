/*
 * Shows specialty tags. Each tag's marker background and text get one color picked at random from
 * a fixed palette on every bind, so a rebound row may change color.
 */
package com.melsaza.lawyerclient.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.bean.GoodAtBean
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import java.util.Random

class GoodAtAdapter2 :
    BaseQuickAdapter<GoodAtBean, BaseViewHolder>(R.layout.item_goodat) {


    var colors = arrayOf(
        "#5D91FF",//0
        "#46DDBC",//1
        "#FF5B7D",//2
        "#FEB028",//3
        "#3EAFFF",//4
        "#8585DD",//5
        "#9FA7FE",//6
        "#F99D47",//7
        "#F34039",//8
        "#69BEFE",//9
        "#E797FF",//10
        "#969696",//11
    )


    override fun convert(helper: BaseViewHolder, item: GoodAtBean?) {
        item?.let {
            val color = randomColor()
            helper.setBackgroundColor(R.id.goodatColor, Color.parseColor(color))
            helper.setTextColor(R.id.goodat, Color.parseColor(color))
            helper.setText(R.id.goodat, it.goodAt)
        }
    }

    /**
     * Returns early when already bound to the same RecyclerView, so repeating the call for that
     * view leaves the adapter attached as it is.
     */
    override fun bindToRecyclerView(recyclerView: RecyclerView?) {
        if (getRecyclerView() == recyclerView) {
            return
        }
        super.bindToRecyclerView(recyclerView)
    }


    /**
     * Picks an index in 0 until colors.size, so any palette entry can be returned, and logs the
     * pick.
     */
    private fun randomColor(): String {
        // 随机颜色
        val ran = Random()
        val pos = ran.nextInt(colors.size)
        XLog.d("okhttp", "color${colors[pos]}")
        return colors[pos]
    }

}
