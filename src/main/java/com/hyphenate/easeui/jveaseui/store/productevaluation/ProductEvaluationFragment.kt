/*
 * Lists a product's evaluations. Each refresh asks EvaluationViewModel for the product detail
 * using the current rating filter, and each value posted to evaluates stops the refresh indicator
 * and replaces the adapter's data.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation

import com.hyphenate.easeui.jveaseui.store.productevaluation.adapter.ProductEvaluationAdapter
import com.hyphenate.easeui.jveaseui.store.productevaluation.viewmodel.EvaluationViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.Evaluate

class ProductEvaluationFragment: BaseListViewFragment<Evaluate, EvaluationViewModel>() {

    private var productId = 0
    /**
     * This stays null until setType is called, and refresh then sends an empty list.
     */
    private var mutableList: List<String>? = null

    override fun observe() {
        super.observe()
        mViewModel.evaluates.observe(this) {
            endRefreshing()
            mAdapter?.setNewData(it)
        }
    }

    override fun refresh(loadMore: Boolean) {
        // loadMore is ignored, so every refresh reloads the whole list with ramdom set to false.
        mViewModel.getZgoodsDetail(productId, mutableList ?: mutableListOf(), false)
    }

    override fun initView() {
        super.initView()
        // The id is read under the activity's PRODUCT_ID key, and it falls back to 0 when there
        // are no arguments or no such key.
        productId = arguments?.getInt(ProductEvaluationActivity.PRODUCT_ID, 0) ?: 0
    }

    fun setType(type: String?) {
        // A null type becomes an empty list and "3" becomes ["3"]. The list is reloaded right
        // away.
        mutableList = if (type == null) mutableListOf() else mutableListOf(type)
        refresh(false)
    }

    override fun getAdapter() = ProductEvaluationAdapter()

    override fun viewModelClass() = EvaluationViewModel::class.java

}
