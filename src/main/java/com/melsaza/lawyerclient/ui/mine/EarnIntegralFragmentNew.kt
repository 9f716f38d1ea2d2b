/*
 * Shows a list of ways to earn integral points through EarnIntegralAdapter. initData fills the
 * list with placeholder rows. Each refresh asks MineViewModel for the current user's data, and
 * rule data from earnIntegralRule is pushed into the adapter when it arrives. Load-more is turned
 * off.
 */
package com.melsaza.lawyerclient.ui.mine

import androidx.lifecycle.Observer
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.ui.mine.adapter.EarnIntegralAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.MineViewModel

class EarnIntegralFragmentNew :
    BaseListViewFragment<ItemBean, MineViewModel>() {

    override fun refresh(loadMore : Boolean) {
        // The refresh indicator is stopped at once, before the request is made.
        endRefreshing()
        // Throws if no user id is stored.
        mViewModel.getZintegralflow(UserInfoStore.getUserId()!!)
    }

    override fun viewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun initData() {
        super.initData()
        val data = mutableListOf<ItemBean>()
        // The range 1..9 is inclusive, so nine identical rows are added.
        for (x in 1..9){
            data.add(ItemBean(R.id.rl_lvqi_car,0,LibraryComponent.instance.getString(R.string.lvqi_car)))
        }
        mAdapter?.setNewData(data)
    }

    override fun observe() {
        super.observe()
        mViewModel.earnIntegralRule.observe(this, Observer {
            (mAdapter as EarnIntegralAdapter).setEarnIntegralBean(it)

        })
    }

    override fun getAdapter(): EarnIntegralAdapter {
        return EarnIntegralAdapter()
    }

    override fun openLoadMore(): Boolean = false
}
