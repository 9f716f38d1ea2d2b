/*
 * Shows a classification strip and a tab row at the top of a shop page. bindData shows or hides
 * the strip and keeps a copy of the last non-empty list. rollbackState and refreshClassify reset
 * the strip's selection to position 0. A tab listener set up in initView turns the selected tab's
 * text black and unselected tabs' text gray_33. It reports the selected index to the
 * ClickTabLayoutListener, which must be registered through setClickTabLayoutListener before
 * selections are passed on.
 */
package com.hyphenate.easeui.jveaseui.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.view.JVBaseCard

class ShopThreeTypeHeadCardView : JVBaseCard<List<ShopThreeSortBean>> {
    /**
     * Holds the list from the last non-empty bindData call; an empty bind hides the strip but
     * leaves this list unchanged.
     */
    private val classifys: MutableList<ShopThreeSortBean> = mutableListOf()
    private var mListener: ClickTabLayoutListener? = null

    constructor(context: Context) : this(context, null)

    override fun bindData(t: List<ShopThreeSortBean>) {
        // An empty list hides the strip instead of binding it, so the strip never shows an empty
        // classification row.
        if (t.isNotEmpty()) {
            findViewById<ClassifySmallCard>(R.id.classify).visibility = View.VISIBLE
            findViewById<ClassifySmallCard>(R.id.classify).bindData(t)
            classifys.clear()
            classifys.addAll(t)
        }else{
            findViewById<ClassifySmallCard>(R.id.classify).visibility = View.GONE
        }
    }

    /**
     * 滚回原状
     */
    fun rollbackState() {
        // The reset runs only after some non-empty list has been bound; refreshClassify below
        // skips this check.
        if (classifys.size > 0) {
            findViewById<ClassifySmallCard>(R.id.classify).setSelectPosition(0)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.view_client_shop_main_small_sort
    }

    override fun initView() {
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view get no recolor, but their position is still reported
                // to the listener.
                tab?.run {
                    customView?.run {
                        // The lookup is null-safe, so a custom tab layout without tv_tab is
                        // skipped rather than crashing.
                        findViewById<TextView>(R.id.tv_tab)
                            ?.setTextColor(ContextCompat.getColor(this@ShopThreeTypeHeadCardView.context,R.color.black))
                    }
                    // Selections made before a listener is registered are not reported.
                    mListener?.onTabLayoutIndex(tab.position)
                }



            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    customView?.run {
                        findViewById<TextView>(R.id.tv_tab)
                            ?.setTextColor(ContextCompat.getColor(this@ShopThreeTypeHeadCardView.context,R.color.gray_33))
                    }
                }
            }

            // Re-tapping the current tab neither recolors it nor notifies the listener.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    fun setClickTabLayoutListener(listener: ClickTabLayoutListener) {
        this.mListener = listener
    }

    override fun registerListener() {

    }

    /**
     * Resets the selection to 0 whether or not any classification list has been bound.
     */
    fun refreshClassify() {
        findViewById<ClassifySmallCard>(R.id.classify).setSelectPosition(0)
    }

    interface ClickTabLayoutListener {
        fun onTabLayoutIndex(position: Int)
        fun onFiltrateTab()
    }

}
