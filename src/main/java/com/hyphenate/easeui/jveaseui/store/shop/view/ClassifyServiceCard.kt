/*
 * Builds a row of tabs from a list of labels and styles the selected tab dark and bold and the
 * others lighter with normal weight. bindData adds one tab per label, each using an inflated
 * custom view, and styles index 0 as selected. initView attaches a selection listener that
 * restyles tabs as the selection moves and reports the new position to the listener given through
 * setClickTabLayoutListener. setSelectPosition selects a tab from code, which triggers the same
 * restyling and callback.
 */
package com.hyphenate.easeui.jveaseui.store.shop.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.view.JVBaseCard

class ClassifyServiceCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<List<String>>(
    context,
    attrs,
    defStyleAttr
) {

    override fun getLayoutId(): Int {
        return R.layout.card_classity_service
    }

    /**
     * Stays null until setClickTabLayoutListener is called; until then, selections are restyled
     * but not reported.
     */
    private var mListener: ClickTabLayoutListener? = null

    /**
     * onTabLayoutIndex receives the zero-based index of the newly selected tab.
     */
    interface ClickTabLayoutListener {
        fun onTabLayoutIndex(position: Int)
        fun onFiltrateTab()
    }

    fun setClickTabLayoutListener(listener: ClickTabLayoutListener) {
        this.mListener = listener
    }

    override fun initView() {
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    tab.customView?.findViewById<TextView>(R.id.tv_tab)
                        ?.setTextColor(ContextCompat.getColor(context, R.color.gray_33))
                    tab.customView?.findViewById<TextView>(R.id.tv_tab)
                        ?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    // The position is the tab's index in the TabLayout. Each bindData call appends
                    // tabs, so this index matches the label list only when one list has been
                    // bound.
                    mListener?.onTabLayoutIndex(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.gray_66))
                tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            // Reselection is ignored, so tapping the current tab neither restyles it nor notifies
            // the listener.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun bindData(t: List<String>) {
        t.forEachIndexed { index, tabName ->
            val tabItem = findViewById<TabLayout>(R.id.tabLayout).newTab()
            // The view is inflated with no parent, so the XML root's layout params are not applied
            // at inflation time.
            val view = LayoutInflater.from(context).inflate(R.layout.tab_item_shop, null)
            // 替换布局中的文字
            view.findViewById<TextView>(R.id.tv_tab).text = tabName
            // 设置第一个tab为选中状态
            if (index == 0) {
                // Styling depends only on the index. The first label is drawn as selected because
                // TabLayout selects the first tab added to an empty layout.
                view.findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(ContextCompat.getColor(context, R.color.gray_33))
                // 设置字体粗细
                view.findViewById<TextView>(R.id.tv_tab)
                    .setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                view.findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(ContextCompat.getColor(context, R.color.gray_66))
                // 设置字体粗细
                view.findViewById<TextView>(R.id.tv_tab)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            // 设置替换的View
            tabItem.customView = view
            findViewById<TabLayout>(R.id.tabLayout).addTab(tabItem)
        }
    }

    override fun registerListener() {

    }

    /**
     * An out-of-range position gives a null tab and is ignored. Selecting a different tab fires
     * onTabSelected and so reports the index.
     */
    fun setSelectPosition(position: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()
    }

}
