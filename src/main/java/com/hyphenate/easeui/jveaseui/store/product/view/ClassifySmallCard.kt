/*
 * Shows a clearable row of third-level sort tabs with a filter button, like ClassifyCard but
 * without badges. Selection turns the tab name black and reports its index to the
 * ClickTabLayoutListener, and unselected tabs turn gray. bindData replaces all tabs, so each
 * rebind selects and reports the first tab again.
 */
package com.hyphenate.easeui.jveaseui.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.view.JVBaseCard

class ClassifySmallCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<Any?>(context, attrs, defStyleAttr) {

    override fun bindData(o: Any?) {
        // A null or non-list argument throws a cast exception.
        bindData(o as List<ShopThreeSortBean>)
    }

    override fun initView() {

        findViewById<TabLayout>(R.id.tabLayout).apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    tab?.apply {
                        customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                        // Reached from user taps, from setSelectPosition and from the automatic
                        // selection in bindData, so the receiver must accept index 0 on every
                        // rebind.
                        mListener?.onTabLayoutIndex(tab.position)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.gray_66))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }

    override fun registerListener() {

        findViewById<LinearLayout>(R.id.ll_filtrate).setOnClickListener {
            mListener?.onFiltrateTab()
        }
    }

    fun bindData(t: List<ShopThreeSortBean>) {

        findViewById<TabLayout>(R.id.tabLayout).apply {
            // Clearing first makes rebinding repeatable: three items bound twice still give three
            // tabs. The first addTab after this selects index 0 and fires onTabSelected.
            this.removeAllTabs()
        }

        t.forEachIndexed { index, it ->
            val tab = findViewById<TabLayout>(R.id.tabLayout).newTab()
            val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_shop_small, null)
            tabView.findViewById<TextView>(R.id.tv_tab).text = it.name
            tabView.findViewById<TextView>(R.id.tv_tab).apply {
                when (index) {
                    // The first tab is pre-coloured black because it becomes the selected one; an
                    // empty list leaves no tabs and reports nothing.
                    0 -> setTextColor(ContextCompat.getColor(context, R.color.black))
                    else -> setTextColor(ContextCompat.getColor(context, R.color.gray_66))
                }
            }

            tab.customView = tabView
            findViewById<TabLayout>(R.id.tabLayout).apply {
                addTab(tab)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.card_sort_classity

    private var mListener: ClickTabLayoutListener? = null

    interface ClickTabLayoutListener {
        fun onTabLayoutIndex(position: Int)
        fun onFiltrateTab()
    }

    fun setClickTabLayoutListener(listener: ClickTabLayoutListener) {
        mListener = listener
    }

    /**
     * Does nothing for a position that has no tab; reselecting the current tab reports nothing
     * because onTabReselected is empty.
     */
    fun setSelectPosition(position: Int) {
        findViewById<TabLayout>(R.id.tabLayout).apply {
            val tab = getTabAt(position)
            tab?.select()
        }
    }
}
