/*
 * Shows a paged list of consult entries for the stored user and opens a chat when one is chosen.
 * refresh builds the request from the stored user id. A row tap arrives as a "go_chat" event, is
 * saved in item, and triggers AddConsult on the view model. When mAddConsult later emits a
 * non-null value, the chat opens with the saved item's hxuserid, so item must be set before
 * AddConsult runs.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.fragment

import androidx.lifecycle.Observer
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.api.APIGetAppCusomerConsultSearchBean
import com.melsaza.lawyerclient.bean.enterpriselaw.YJServiceBean
import com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.adapter.YJServiceListAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.viewmodel.YJServiceViewModel

class YJServiceListFragment : BaseListViewFragment<YJServiceBean, YJServiceViewModel>() {


    override fun observe() {
        super.observe()

        mViewModel.mAddConsult.observe(this) {
            if (it == null) return@observe
            item?.let {
                LauchWay.goChat(it.hxuserid)
            }
        }
        LiveEventBus.get("go_chat", YJServiceBean::class.java).observe(this, Observer {
            if (it != null) {
                item = it
                // The !! on the user ids throws if none is stored, and missing location parts are
                // sent as empty strings.
                mViewModel.AddConsult(it.id.toString(),it.hxuserid,it.name, UserInfoStore.getUserId()!!,
                    UserInfoStore.getUserHxId()!!,
                    LocationUtil.getProvince() ?: "",
                    LocationUtil.getCity() ?: "", LocationUtil.getDistrict() ?: "")
            }

        })
    }

    private var item: YJServiceBean? = null

    private val mAPIgetServiceSearchBean: APIGetAppCusomerConsultSearchBean?
            by lazy {
                // Built once on first access; if no user id is stored it stays null, and refresh
                // then never requests anything.
                UserInfoStore.getUserId()?.let {
                    APIGetAppCusomerConsultSearchBean(it)
                }
            }

    companion object {
        fun newInstance(mode: Int): YJServiceListFragment {
            return YJServiceListFragment()
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun refresh(loadMore: Boolean) {
        mAPIgetServiceSearchBean?.let {
            mViewModel.getAppCusomerConsultList(
                loadMore, it
            )
        }
    }


    override fun getAdapter(): YJServiceListAdapter {
        return YJServiceListAdapter()
    }

    override fun viewModelClass(): Class<YJServiceViewModel> {
        return YJServiceViewModel::class.java
    }

    override fun openLoadMore(): Boolean {
        return true
    }


}
