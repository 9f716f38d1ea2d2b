/*
 * Shows a pageable lawyer list whose query is an APISearchBean; LiveEventBus events replace or
 * adjust the bean and reload from the first page. Tapping a lawyer's consultation button adds that
 * lawyer to the group, broadcasts the pick on "add_lawyer_item" and closes the host activity.
 * Tapping the row itself remembers the lawyer and calls isTeleHx. Results from the view model come
 * back through observers that open a chat and, one second later, rebroadcast the remembered
 * lawyer. The three constructor values survive recreation through the saved-state bundle.
 */
package com.hyphenate.easeui.ui

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.LawyerAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.AddLawyerSearchViewModel
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.model.APISearchBean
import com.hyphenate.easeui.utils.BigDataUtil
import com.melsaza.lawyerclient.ui.home.decoration.ClientDecoration
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.utils.ShareUtil
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx

class AddLawyerSearchFragment(type: String, model: Int, groupId: String) :
    BaseListViewFragment<RecommendLawerBean, AddLawyerSearchViewModel>() {
    /**
     * No-argument constructor for recreating the fragment; the real values are then read from
     * saved state in onCreate.
     */
    constructor() : this("", 0, "")

    var type: String = type
        private set
    var model: Int = model
        private set
    var groupId: String = groupId
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Restored ahead of super.onCreate; a missing key keeps the current value.
            type = it.getString("type") ?: type
            model = it.getInt("model", model)
            groupId = it.getString("groupId") ?: groupId
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
        outState.putInt("model", model)
        outState.putString("groupId", groupId)
    }

    override fun refresh(loadMore: Boolean) {
        // Passes loadMore straight through, together with the current criteria, to the view model.
        mViewModel.getAuthenticationLawyer(loadMore, mAPISearchBean)
    }

    private var location = BDLocation()

    private var mAPISearchBean: APISearchBean =
        APISearchBean(
            LocationUtil.getCitySelect(), null, null, null, null, null, null,
            LocationUtil.getProvinceSelect(), null, null, null
        )

    override fun getAdapter(): LawyerAdapter {
        // model 0, which the search activity passes, gives LawyerAdapter(2); any other value gives
        // LawyerAdapter(1).
        return LawyerAdapter(if (model == 0) 2 else 1)
    }

    override fun initView() {
        super.initView()
        val isShow = context?.let { ShareUtil.getBoolean("isShowLocationSnackBar", it) }
        // The location explanation shows only while the stored flag is unset. The flag is written
        // as true just below, so the explanation appears once.
        if (isShow!!.not()) {
            SnackBarUtil.show(
                activity,
                activity?.findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置信息。"
            )
        }
        // Location starts only when fine-location permission is granted; fixes arrive later on
        // "baidu_location" and are stored in location.
        requestPermission(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted ->
            if (granted) LocationUtil.getInstance().startLocation()
        }
        context?.let { ShareUtil.putBoolean("isShowLocationSnackBar", true, it) }
        mAdapter?.let {
            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Runs only once checkLogin lets it through. The lawyer is kept in mItem so
                    // the service observer's delayed rebroadcast can use it.
                    R.id.consultation -> checkLogin {
                        showProgressDialog(R.string.wait)
                        val item = adapter.getItem(position)
                        if (item is RecommendLawerBean) {
                            mItem = item
                            mViewModel.addGroupMember(groupId, item.phone, 1)
                            LiveEventBus.get("add_lawyer_item", RecommendLawerBean::class.java).post(item)
                            activity?.finish()
                        }
                    }
                }
            }
        }
        mRecyclerView.addItemDecoration(
            ClientDecoration(
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_12).toInt(),
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_12).toInt(),
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_30).toInt(),
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_34).toInt(),
                0
            )
        )
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun viewModelClass(): Class<AddLawyerSearchViewModel> {
        return AddLawyerSearchViewModel::class.java
    }

    var mItem: RecommendLawerBean? = null

    override fun observe() {
        super.observe()
        mViewModel.service.observe(this) {
            it ?: return@observe
            LauchWay.goChat(it, true)
            // Waits one second after opening the chat, then posts the remembered lawyer; if mItem
            // is null by then, nothing is sent.
            Handler().postDelayed({
                val item = mItem ?: return@postDelayed
                LiveEventBus.get("IsShowBigDataLawyer", RecommendLawerBean::class.java).post(item)
            }, 1000)
            dismissProgressDialog()
        }
        mViewModel.addGroupMember.observe(this) {
            dismissProgressDialog()
            if (TextUtils.isEmpty(it)) return@observe
        }
        mViewModel.rConsult.observe(this) {
            dismissProgressDialog()
            // Opens the chat for the group id and name of the first entry only.
            LauchWay.goChat(it.get(0).groupid, it.get(0).groupname)
        }

        LiveEventBus.get("FilterSearch", APISearchBean::class.java).observe(this) {
            // Replaces the whole query, so a sort or goodAt set earlier by the other events is
            // kept only if the incoming bean carries it.
            mAPISearchBean = it
            refresh(false)
        }

        LiveEventBus.get("SortSearch", String::class.java).observe(this) {
            // The sort and goodAt events change one field of the current bean and keep the rest,
            // including the name.
            mAPISearchBean.sort = it
            refresh(false)
        }

        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this) {
            location = it
        }

        LiveEventBus.get("goodat_search", String::class.java).observe(this) {
            mAPISearchBean.goodAt = it
            refresh(false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position)
        if (item is RecommendLawerBean) {
            // Rows that BigDataUtil marks as big data are ignored; a null flag is checked as an
            // empty string.
            if (BigDataUtil.isBigData(item.isBigdata ?: "")) {
                return
            }
            mItem = item
            isTeleHx()
        }
    }

    fun unInitRefresh() {
        refresh(false)
    }

    //以人名为关键字
    fun setSearch(search: String) {
        // Keeps every other filter as it is and reloads from the first page.
        mAPISearchBean.name = search
        refresh(false)
    }

    companion object {
        /**
         * Sets the type, model and group id that onSaveInstanceState later preserves.
         */
        fun newInstance(type: String, model: Int, groupId: String): AddLawyerSearchFragment {
            return AddLawyerSearchFragment(type, model, groupId)
        }
    }
}
