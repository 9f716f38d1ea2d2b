/*
 * Builds a row of classification tabs plus a filter button, and reports user choices through a
 * listener. bindData turns each ProductClassify into a custom tab that shows its name, with a
 * badge icon only for three fixed names. The badge is coloured or gray depending on the tab's
 * position. Tab selections report their position and a filter click calls onFiltrateTab, but only
 * once setClickTabLayoutListener has supplied a listener. setSelectPosition lets code select a tab
 * by index.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.view.JVBaseCard

class ClassifySortCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<Any?>(context, attrs, defStyleAttr) {


    override fun getLayoutId() = R.layout.card_sort_classity


    override fun bindData(o: Any?) {
        // The cast is unchecked, so o must be a MutableList of ProductClassify.
        bindData(o as MutableList<ProductClassify>)
    }

    override fun initView() {
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Only selections reach the listener; unselect and reselect are ignored, so
                    // tapping the current tab again reports nothing, while setSelectPosition also
                    // lands here when it changes the tab.
                    mListener?.onTabLayoutIndex(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.ll_filtrate).setOnClickListener {
            mListener?.onFiltrateTab()
        }
    }

    interface ClickTabLayoutListener {
        fun onTabLayoutIndex(position: Int)
        fun onFiltrateTab()
    }

    /**
     * Stays null until setClickTabLayoutListener is called, and the safe calls drop any event that
     * comes before that.
     */
    private var mListener: ClickTabLayoutListener? = null

    /**
     * Appends one tab per entry to whatever tabs the TabLayout already holds, so a second call
     * adds another full set rather than replacing them.
     */
    fun bindData(t: MutableList<ProductClassify>) {
        for ((index, items) in t.withIndex()) {
            val tab = findViewById<TabLayout>(R.id.tabLayout).newTab()
            // Inflated without a parent, so the root layout_ attributes of tab_item_shop are
            // ignored and the tab sizes the view itself.
            val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_shop, null)

            tabView.findViewById<TextView>(R.id.tv_tab).text = items.name
            tabView.findViewById<TextView>(R.id.tv_tab).visibility = View.VISIBLE
            // Each of the three name checks shows its badge only on an exact name match and hides
            // it otherwise; a match at index 0 gets the coloured icon, while the same name at
            // index 2 gets the gray one.
            if ("正版正货" == items.name) {
                tabView.findViewById<ImageView>(R.id.img_z).visibility = View.VISIBLE
                tabView.findViewById<ImageView>(R.id.img_z)
                    .setImageResource(if (index == 0) R.drawable.icon_store_logo_z_red else R.drawable.icon_store_logo_z_gray)
            } else {
                tabView.findViewById<ImageView>(R.id.img_z).visibility = View.GONE
            }

            if ("诚信服务" == items.name) {
                tabView.findViewById<ImageView>(R.id.img_cx).visibility = View.VISIBLE
                tabView.findViewById<ImageView>(R.id.img_cx)
                    .setImageResource(if (index == 0) R.drawable.icon_store_logo_cx else R.drawable.icon_store_logo_cx_gray)
            } else {
                tabView.findViewById<ImageView>(R.id.img_cx).visibility = View.GONE
            }

            if ("爱心扶贫" == items.name) {
                tabView.findViewById<ImageView>(R.id.img_love).visibility = View.VISIBLE
                tabView.findViewById<ImageView>(R.id.img_love)
                    .setImageResource(if (index == 0) R.drawable.icon_store_logo_love_red else R.drawable.icon_store_logo_love_gray)
            } else {
                tabView.findViewById<ImageView>(R.id.img_love).visibility = View.GONE
            }

            // Every tab gets the same text colour, and the badge colour is fixed at bind time;
            // nothing in this class updates either when the selection changes.
            tabView.findViewById<TextView>(R.id.tv_tab)
                .setTextColor(ContextCompat.getColor(context, R.color.gray_33))
            tab.customView = tabView
            findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
        }
    }


    fun setClickTabLayoutListener(listener: ClickTabLayoutListener) {
        mListener = listener
    }

    fun setSelectPosition(position: Int) {
        // getTabAt returns null for an out-of-range position, so such a call does nothing.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()
    }
}
