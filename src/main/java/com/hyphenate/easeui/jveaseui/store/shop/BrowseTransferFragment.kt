/*
 * Shows a paged list of ShopTransferBean items, with a BrowserTransferHeadCard as list header,
 * loaded through TransferListViewModel. Each refresh reads the search term from this fragment's
 * arguments under the BrowseTransferActivity.NAME key and passes it, with the load-more flag, to
 * getPatenttransfer.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import android.view.View
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.shop.adapter.ShopTransferAdapter
import com.hyphenate.easeui.jveaseui.store.shop.view.BrowserTransferHeadCard
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.TransferListViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ShopTransferBean

class BrowseTransferFragment : BaseListViewFragment<ShopTransferBean, TransferListViewModel>() {

    /**
     * Created from the fragment's context on first access, and null if no context is attached at
     * that moment.
     */
    private val mTransferHeadCard: BrowserTransferHeadCard? by lazy {
        if (context != null) BrowserTransferHeadCard(context!!) else null
    }

    override fun refresh(loadMore: Boolean) {
        val name = arguments?.getString(BrowseTransferActivity.NAME)
        // Without a NAME argument no request is sent and the list stays as it is.
        if (name != null) {
            mViewModel.getPatenttransfer(loadMore, name)
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ShopTransferBean
            when (view.id) {
                R.id.tv_connect -> {}
            }
        }
    }

    override fun getAdapter() = ShopTransferAdapter()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun viewModelClass(): Class<TransferListViewModel> = TransferListViewModel::class.java

    /**
     * Must be called while the fragment has a context, because the head card is built from it and
     * asserted non-null here.
     */
    override fun getHeadView(): List<View> {
        return mutableListOf<View>(
            mTransferHeadCard!!
        )
    }

    override fun openLoadMore() = true
}
