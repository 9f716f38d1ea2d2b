/*
 * Renders yearly case counts as progress bars scaled to a shared total. setNewData must store that
 * total and the display type before passing the list on, because convert reads both for every row.
 */
package com.melsaza.lawyerclient.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Refereeyearlist

class BigDataAdapter : JVBaseAdapter<Refereeyearlist>(R.layout.item_big_adapter) {
    private var mType = 0
    private var totalcase = 0
    /**
     * Types 0 and 3 show the count in num, while other types append it to the title and blank num.
     * An empty name becomes 总案件数.
     */
    override fun convert(helper: BaseViewHolder, item: Refereeyearlist?) {
        item?.let {
            helper.setText(
                R.id.title,
                if (mType == 0 || mType == 3) "${if (it.name != "") "${it.name}" else "总案件数"}" else "${if (it.name != "") it.name else "总案件数"}\t\t${it.value}件"
            )
            helper.setText(
                R.id.num,
                if (mType == 0 || mType == 3) "${it.value}件" else ""
            )
            // Example: with a total of 200 and a value of 50, the bar is a quarter full.
            helper.getView<ProgressBar>(R.id.progressBar).max = totalcase
            helper.getView<ProgressBar>(R.id.progressBar).progress = it.value
            helper.setVisible(R.id.group,mType != 1)
        }
    }

    fun setNewData(
        data: List<Refereeyearlist>?,
        total: Int?,
        type: Int
    ) {
        totalcase = total ?: 0
        mType = type
        super.setNewData(data)
    }
}
