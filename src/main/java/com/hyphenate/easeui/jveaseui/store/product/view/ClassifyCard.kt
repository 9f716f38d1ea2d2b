/*
 * Shows a row of shop category tabs plus a filter button; each tab has a custom view holding a
 * name and at most one badge icon. initView installs the selection listener, and bindData adds one
 * tab per ProductClassify. Selection recolours the name, swaps the badge drawables and reports the
 * tab index to the registered ClickTabLayoutListener, which also receives taps on the filter area.
 * Set the listener before binding data, because the first tab added is selected during bindData
 * and its index is reported at that moment.
 */
package com.hyphenate.easeui.jveaseui.store.product.view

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

class ClassifyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<Any?>(context, attrs, defStyleAttr) {

    /**
     * Unchecked cast: a null or non-list argument throws here instead of binding.
     */
    override fun bindData(o: Any?) {
        bindData(o as List<ProductClassify>)
    }

    override fun initView() {

        findViewById<TabLayout>(R.id.tabLayout).apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    tab?.apply {
                        customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.blue_249))
                        }
                        // Fires for user taps and also for selection made in code by addTab or
                        // setSelectPosition.
                        mListener?.onTabLayoutIndex(tab.position)
                    }
                    // All three badge drawables are swapped on every tab; the visibility set in
                    // bindData decides which one, if any, can be seen.
                    tab?.customView?.findViewById<ImageView>(R.id.img_z)?.setImageResource(R.drawable.icon_store_logo_z_red)
                    tab?.customView?.findViewById<ImageView>(R.id.img_cx)?.setImageResource(R.drawable.icon_store_logo_cx)
                    tab?.customView?.findViewById<ImageView>(R.id.img_love)?.setImageResource(R.drawable.icon_store_logo_love_red)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.gray_33))
                    }
                    tab?.customView?.findViewById<ImageView>(R.id.img_z)?.setImageResource(R.drawable.icon_store_logo_z_gray)
                    tab?.customView?.findViewById<ImageView>(R.id.img_cx)?.setImageResource(R.drawable.icon_store_logo_cx_gray)
                    tab?.customView?.findViewById<ImageView>(R.id.img_love)?.setImageResource(R.drawable.icon_store_logo_love_gray)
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

    fun bindData(t: List<ProductClassify>) {

        // Existing tabs are kept, so each call appends one tab per item after them.
        t.forEachIndexed { index, it ->
            val tab = findViewById<TabLayout>(R.id.tabLayout).newTab()
            val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_shop, null)
            tabView.findViewById<TextView>(R.id.tv_tab).text = it.name
            // A badge shows only when the name equals its exact string, so a name that matches
            // none of the three gets text only.
            if ("诚信服务" == it.name) {
                tabView.findViewById<ImageView>(R.id.img_cx).visibility = View.VISIBLE
            } else {
                tabView.findViewById<ImageView>(R.id.img_cx).visibility = View.GONE
            }
            if ("正版正货" == it.name) {
                tabView.findViewById<ImageView>(R.id.img_z).visibility = View.VISIBLE
            } else {
                tabView.findViewById<ImageView>(R.id.img_z).visibility = View.GONE
            }
            if ("爱心扶贫" == it.name) {
                tabView.findViewById<ImageView>(R.id.img_love).visibility = View.VISIBLE
            } else {
                tabView.findViewById<ImageView>(R.id.img_love).visibility = View.GONE
            }
            tabView.findViewById<TextView>(R.id.tv_tab).apply {
                // Index 0 starts blue to match the selection TabLayout gives the first tab added
                // to an empty layout; every later tab starts gray.
                when (index) {
                    0 -> setTextColor(ContextCompat.getColor(context, R.color.blue_249))
                    else -> setTextColor(ContextCompat.getColor(context, R.color.gray_33))
                }
            }

            tab.customView = tabView
            findViewById<TabLayout>(R.id.tabLayout).apply {
                addTab(tab)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.card_classity

    private var mListener: ClickTabLayoutListener? = null

    interface ClickTabLayoutListener {
        fun onTabLayoutIndex(position: Int)
        fun onFiltrateTab()
    }

    fun setClickTabLayoutListener(listener: ClickTabLayoutListener) {
        mListener = listener
    }

    /**
     * A position with no tab gives null and does nothing; selecting the current tab runs the empty
     * onTabReselected, so no index is reported.
     */
    fun setSelectPosition(position: Int) {
        findViewById<TabLayout>(R.id.tabLayout).apply {
            val tab = getTabAt(position)
            tab?.select()
        }
    }
}
