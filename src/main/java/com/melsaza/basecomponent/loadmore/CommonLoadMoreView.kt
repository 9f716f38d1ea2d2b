package com.melsaza.basecomponent.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.melsaza.basecomponent.R

/**
 * The list footer of BaseListViewFragment and its kin: loading, load failed (tap to retry) and
 * no more data.
 */
class CommonLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_common_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
