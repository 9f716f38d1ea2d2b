/*
 * Shows each GoodAtBean's goodAt text as a tag. A color is picked at random from a fixed palette
 * and applied both to the goodatColor background and to the text. LawyerAdapter creates one of
 * these per lawyer row, and the bindToRecyclerView override lets that repeated attach be skipped
 * when the target list is unchanged.
 */
package com.hyphenate.easeui.adapter

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.GoodAtBean
import com.melsaza.basecomponent.util.XLog

import java.util.Random

class GoodAtAdapter : BaseQuickAdapter<GoodAtBean, BaseViewHolder>(R.layout.item_goodat) {

    /**
     * Each entry is parsed with Color.parseColor, so any entry added here must be a "#RRGGBB" or
     * "#AARRGGBB" string, or binding throws IllegalArgumentException.
     */
    var colors = arrayOf(
            "#5D91FF",
            "#46DDBC",
            "#FF5B7D",
            "#FEB028",
            "#3EAFFF",
            "#8585DD",
            "#9FA7FE",
            "#F99D47",
            "#F34039",
            "#69BEFE",
            "#E797FF",
            "#969696"
            )

    override fun convert(helper: BaseViewHolder, item: GoodAtBean?) {
        item?.let {
            // One color is drawn per bind and reused for background and text, so both match, but
            // rebinding the same item can give it a different color.
            val color = randomColor()
            helper.setBackgroundColor(R.id.goodatColor, Color.parseColor(color))
            helper.setTextColor(R.id.goodat, Color.parseColor(color))
            helper.setText(R.id.goodat, item.goodAt)
        }
    }

    // Skip rebinding when already attached to the same RecyclerView
    override fun bindToRecyclerView(recyclerView: RecyclerView?) {
        // The comparison is by reference, so any other RecyclerView, or null, still goes to super.
        if (getRecyclerView() == recyclerView) {
            return
        }
        super.bindToRecyclerView(recyclerView)
    }

    private  fun randomColor():String {
        val r = Random()
        // nextInt(12) returns 0 to 11, so the index is always inside the 12-entry palette.
        val i = r.nextInt(colors.size)
        XLog.d("okhttp","color" + colors[i])
        return colors[i]
    }
}
