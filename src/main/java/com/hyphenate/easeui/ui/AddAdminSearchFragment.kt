/*
 * Shows a paged list of lawyers matching search criteria and lets the user pick one to add to the
 * group given by groupId. The criteria start from the saved city and province selection. refresh
 * hands them to the view model, and the bus events, setSearch and unInitRefresh change them or
 * reload from the first page. Tapping a row's consultation button sends an add-member request,
 * posts the lawyer on "add_lawyer_admin_item" and finishes the host activity. type, model and
 * groupId go into the saved-state bundle and are read back before super.onCreate runs.
 */
package com.hyphenate.easeui.ui

import android.Manifest.permission
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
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

class AddAdminSearchFragment(
    type: String,
    model: Int,
    groupId: String
) : BaseListViewFragment<RecommendLawerBean, AddLawyerSearchViewModel>() {
    /**
     * No-arg form used when the fragment is recreated; the fields start empty or zero and onCreate
     * refills them from the saved bundle.
     */
    constructor() : this("", 0, "")

    var type: String = type
        private set
    var model: Int = model
        private set
    var groupId: String = groupId
        private set

    /**
     * Criteria shared by refresh and the bus observers; every field except city and province
     * starts null. "FilterSearch" replaces the whole object, so sort, goodAt and name values set
     * earlier are dropped at that point.
     */
    private var mAPISearchBean: APISearchBean
    /**
     * Last lawyer picked through the consultation button or a row tap; the delayed post in the
     * service observer reads it when it fires.
     */
    var mItem:RecommendLawerBean? = null

    private var location: BDLocation = BDLocation()

    init {
        mAPISearchBean = APISearchBean(
            LocationUtil.getCitySelect(),
            null,
            null,
            null,
            null,
            null,
            null,
            LocationUtil.getProvinceSelect(),
            null,
            null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only keys found in the bundle override the constructor values; a missing string key
        // keeps the current value through the elvis fallback.
        savedInstanceState?.let {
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

            // Passes loadMore and the current criteria straight to the view model.
            mViewModel.getAuthenticationLawyer(loadMore,mAPISearchBean)

    }

    override fun getAdapter(): LawyerAdapter {
        // For example, model 0 gives adapter mode 2, and any other model, such as 1 or 5, gives
        // mode 1.
        return LawyerAdapter(if (model == 0) 2 else 1)
    }

    override fun initView() {
        super.initView()
        // The permission note appears only while the stored flag is false. The flag is written
        // further down whether or not permission is granted, so later calls skip the note.
        if (!(context?.let { ShareUtil.getBoolean("isShowLocationSnackBar", it) }!!)) {
            SnackBarUtil.show(
                activity,
                activity?.findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置信息。"
            )
        }
        requestPermission(mutableListOf(permission.ACCESS_FINE_LOCATION)) {
            // Location tracking starts only when the permission is granted.
            if (it) {
                LocationUtil.getInstance().startLocation()
            }
        }
        context?.let { ShareUtil.putBoolean("isShowLocationSnackBar", true, it) }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.consultation) {
                // The add request, the bus post and finishing the activity all happen in one pass,
                // without waiting for the result of addGroupMember.
                checkLogin {
                    showProgressDialog(R.string.wait)

                    (adapter.getItem(position))?.run {
                        if (this is RecommendLawerBean) {
                            mItem = this
                            mViewModel.addGroupMember(groupId,phone,1)
                            LiveEventBus.get("add_lawyer_admin_item", RecommendLawerBean::class.java)
                                .post(this)
                            activity?.finish()
                        }

                    }
                }
            }
        }
        // All four spacings are read from the top activity's resources, not from this fragment's
        // context.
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

    override fun observe() {
        super.observe()
        // A null result is ignored. Otherwise the chat opens, and after 1000 ms the current mItem
        // is posted on "IsShowBigDataLawyer". If another lawyer is picked within that second, that
        // lawyer is posted instead.
        mViewModel.service.observe(this) {
            if (it == null) {
                return@observe
            }
            LauchWay.goChat(it, true)
            Handler().postDelayed(Runnable {
                val item = mItem
                if (item != null) {
                    LiveEventBus.get("IsShowBigDataLawyer", RecommendLawerBean::class.java)
                        .post(item)
                }
            }, 1000)
            dismissProgressDialog()
        }
        mViewModel.addGroupMember.observe(this) {
            this.dismissProgressDialog()
            if (TextUtils.isEmpty(it)) {


            } else {

            }
        }

        // Opens the chat using the group id and group name of the first entry in the result.
        mViewModel.rConsult.observe(this){
            dismissProgressDialog()
            LauchWay.goChat(it[0].groupid, it[0].groupname)
        }
        // Each of these criteria events reloads from the first page by calling refresh(false).
        LiveEventBus.get("FilterSearch", APISearchBean::class.java).observe(this, Observer {
            mAPISearchBean = it
            refresh(false)
        })
        LiveEventBus.get("SortSearch", String::class.java).observe(this, Observer {
            mAPISearchBean.sort = it
            refresh(false)
        })
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this, Observer {
            location = it
        })
        LiveEventBus.get("goodat_search", String::class.java).observe(this, Observer {
            mAPISearchBean.goodAt = it
            refresh(false)
        })

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position)
        if (item is RecommendLawerBean) {
            // A null isBigdata flag is checked as an empty string. Only rows that are not big data
            // store mItem and call isTeleHx.
            if (!BigDataUtil.isBigData(item.isBigdata ?: "")) {
                mItem = item
                isTeleHx()
            }
        }
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    /**
     * Reloads the first page with the current criteria, unchanged.
     */
    fun unInitRefresh() {
        refresh(false)
    }

    /**
     * Replaces only the name filter and keeps every other criterion.
     */
    fun setSearch(search: String) {
        mAPISearchBean.name = search
        refresh(false)
    }

    override fun viewModelClass(): Class<AddLawyerSearchViewModel> {
        return AddLawyerSearchViewModel::class.java
    }

    companion object {
        /**
         * Builds the fragment exactly as the primary constructor does.
         */
        fun newInstance(
            type: String,
            model: Int,
            groupId: String
        ) =
            AddAdminSearchFragment(
                type,
                model,
                groupId
            )
    }
}
