/*
 * Shows the signed-in lawyer's documents as a paged list. Each load is filtered by the stored
 * lawyer id. Tapping a child view of a row opens the document detail screen with that row's bean.
 * Any post on the "refresh_my_documents_order_list" bus key reloads the list from its first page.
 */
package com.melsaza.lawyerclient.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.bean.SearchBean
import com.melsaza.lawyerclient.ui.mine.adapter.MyDocumentAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.MyDocumentViewModel

class MyDocumentFragment : BaseListViewFragment<MyDocumentBean,MyDocumentViewModel>() {


    /**
     * Every page request wraps the current lawyer id in a SearchBean, so the list only ever holds
     * that lawyer's documents.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.getMyDocumentsList(loadMore, SearchBean(UserInfoStore.getLawyerId()))
    }

    override fun initView() {
        super.initView()
        // This is a child-click listener, so only child views that the adapter registers for
        // clicks trigger it, not the whole row.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data[position] as MyDocumentBean).apply {
                val intent = Intent(context, DocumentDetailActivity::class.java)
                val bundle = Bundle()
                // The detail screen has to read the bean back under the key "bean". The bean
                // travels as a Serializable copy, so changes made there do not reach this list.
                bundle.putSerializable("bean", this@apply)
                intent.putExtras(bundle)
                context?.startActivity(intent)
            }
        }
    }

    override fun observe() {
        super.observe()
        // The observer is tied to this fragment's lifecycle. The Boolean payload is ignored, and
        // any post only triggers a fresh first-page load.
        LiveEventBus.get("refresh_my_documents_order_list", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> {
                refresh(false)
            })
    }

    override fun viewModelClass() = MyDocumentViewModel::class.java
    override fun getAdapter() = MyDocumentAdapter()
}
