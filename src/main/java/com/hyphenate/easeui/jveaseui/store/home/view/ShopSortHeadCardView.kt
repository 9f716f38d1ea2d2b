/*
 * Wraps a ClassifySortCard. bindData hands the category list to that card and keeps a copy of it.
 * initView attaches a tab listener that opens ProductClassifyActivity with the tapped tab position
 * as data_type and skips position 0, while the filter tab always opens data_type 0.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

import android.content.Context
import android.util.AttributeSet

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.product.ProductClassifyActivity
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.JVBaseCard

import kotlin.collections.mapOf

class ShopSortHeadCardView : JVBaseCard<List<ProductClassify>> {
    /**
     * Only bindData appends to this list, so each call adds to the entries stored by earlier
     * calls.
     */
    private val classifys: MutableList<ProductClassify> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.view_client_shop_main_sort
    }

    /**
     * Delegates with no attributes, so defStyleAttr takes its default of 0.
     */
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun bindData(t: List<ProductClassify>) {
        findViewById<ClassifySortCard>(R.id.classify).bindData(t)
        classifys.addAll(t)
    }

    fun rollbackState() {
        for (classify in classifys) {
        }
    }

    fun refreshClassify() {}
    override fun registerListener() {
    }

    override fun initView() {
        findViewById<ClassifySortCard>(R.id.classify).setClickTabLayoutListener(object : ClassifySortCard.ClickTabLayoutListener {
            override fun onTabLayoutIndex(position: Int) {
                XLog.d("okhttp","重新选择："+position)
                // Position 0 opens nothing; tapping position 2, for example, starts
                // ProductClassifyActivity with data_type 2.
                if(position!=0){
                    ActivityHelper.start(ProductClassifyActivity::class.java,mapOf("data_type" to position))
                }
            }

            override fun onFiltrateTab() {
                ActivityHelper.start(ProductClassifyActivity::class.java,mapOf("data_type" to 0))
            }

        })
    }

}
