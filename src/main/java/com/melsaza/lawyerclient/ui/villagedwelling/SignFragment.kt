package com.melsaza.lawyerclient.ui.villagedwelling

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.VillageSignRecordAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.view.SignHeadCard
import com.melsaza.lawyerclient.ui.villagedwelling.viewmodel.VillageSignViewModel
import android.view.View

class SignFragment : BaseListViewFragment<SignBean, VillageSignViewModel>() {

    override fun viewModelClass() = VillageSignViewModel::class.java

    private val headCard by lazy {
        context?.let { SignHeadCard(it) }
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getSignRecord(loadMore)
    }

    override fun initView() {
        super.initView()
        mSwipeRefreshLayout.isEnabled = false
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("village_refresh", Boolean::class.java)
            .observe(this) {
                refresh(false)
            }
    }

    override fun getAdapter(): VillageSignRecordAdapter {
        return VillageSignRecordAdapter()
    }

    override fun getHeadView(): MutableList<View> {
        return mutableListOf(headCard!!)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        if (adapter != null && adapter.getItem(position) is SignBean) {
            ActivityHelper.start(
                WriteReportActivity::class.java,
                mapOf(Pair(WriteReportFragment.SIGN_DATA, adapter.getItem(position) as SignBean), Pair(WriteReportFragment.TYPE, WriteReportFragment.TYPE_DETAIL))
            )
        }
    }

    override fun openLoadMore() = true

}
