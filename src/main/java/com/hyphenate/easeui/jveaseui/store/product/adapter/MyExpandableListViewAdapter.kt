/*
 * Feeds an ExpandableListView from two parallel lists: groups holds the second-level categories,
 * and childs[i] lists the children of groups[i]. Each view reuses convertView when one is given
 * and rebinds the name and colour from the item's isSelect flag.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Zcustoms
import com.melsaza.basecomponent.bean.store.Zgoodstype

/**
 * Second-level categories as groups and their third-level entries as children. childs is kept
 * index-aligned with groups by the caller; the selected entry is drawn dark, the others light.
 */
class MyExpandableListViewAdapter(
    private val context: Context,
    private val groups: List<Zgoodstype>,
    private val childs: List<List<Zcustoms>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = groups.size

    /**
     * Needs childs to have an entry for every group index.
     */
    override fun getChildrenCount(groupPosition: Int) = childs[groupPosition].size

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = childs[groupPosition][childPosition]

    /**
     * Ids are plain positions and hasStableIds is false, so the list does not rely on ids across
     * data changes.
     */
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    /**
     * Every child can be selected, so child clicks reach the list's click listener.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_expand_classify_group, parent, false)
        val group = groups[groupPosition]
        view.findViewById<TextView>(R.id.tv_sort).apply {
            text = group.name
            // Selected text is dark grey (#ff333333, fully opaque ARGB) and the rest is light
            // grey. Both colours are set on every call because a recycled view still carries the
            // previous item's colour.
            setTextColor(Color.parseColor(if (group.isSelect) "#ff333333" else "#AEAEAE"))
        }
        // The marker view shows only beside the selected group.
        view.findViewById<View>(R.id.view).visibility = if (group.isSelect) View.VISIBLE else View.GONE
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_expand_classify_child, parent, false)
        val child = childs[groupPosition][childPosition]
        view.findViewById<TextView>(R.id.tv_name).apply {
            text = child.name
            setTextColor(Color.parseColor(if (child.isSelect) "#ff333333" else "#AEAEAE"))
        }
        return view
    }
}
