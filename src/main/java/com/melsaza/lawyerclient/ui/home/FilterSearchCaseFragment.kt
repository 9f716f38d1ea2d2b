/*
 * Shows a paged list of recommended lawyers filtered by an APISearchBean, and starts consultations
 * from that list. The search bean starts with the selected city and province from LocationUtil.
 * Bus events "FilterSearch", "SortSearch" and "goodat_search", or a call to setSearch, replace or
 * change the bean and then reload the first page through refresh(false). Tapping a consultation
 * button stores the row in mItem and fires one of three view-model requests. The service, consult
 * and rConsult observers then close the progress dialog and open a chat; the latest
 * "baidu_location" fix is sent with createConversation.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerAdapter
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.TeleChat
import com.melsaza.lawyerclient.ui.home.decoration.ClientDecoration
import com.melsaza.lawyerclient.ui.home.viewmodel.FilterSearchViewModel
import com.melsaza.lawyerclient.utils.BigDataUtil
import com.melsaza.lawyerclient.utils.ShareUtil

/**
 * The constructor arguments seed type and model; model picks both the adapter layout and the
 * conversation type sent to createConversation.
 */
class FilterSearchCaseFragment(type: String, model: Int) :
    BaseListViewFragment<RecommendLawerBean, FilterSearchViewModel>() {
    /**
     * No-argument form used when the fragment is recreated; onCreate then restores type and model
     * from the saved bundle.
     */
    constructor() : this("", 0)

    var type: String = type
        private set
    var model: Int = model
        private set

    /**
     * Row last chosen for a consultation or opened for details; observers read it after the async
     * reply, e.g. its phone when model is not 0.
     */
    var mItem: RecommendLawerBean? = null

    /**
     * Empty BDLocation until a "baidu_location" event arrives, so a consultation started before
     * any fix sends this object's default province, city, district and town.
     */
    var location: BDLocation = BDLocation()
    companion object {

        fun newInstance(type: String, model: Int): FilterSearchCaseFragment {
            return FilterSearchCaseFragment(type, model)
        }
    }

    private var mAPISearchBean: APISearchBean

    init {
        // Runs at construction, so the city and province are captured when the fragment is built,
        // not when the list first loads.
        mAPISearchBean = APISearchBean(city = LocationUtil.getCitySelect(), province = LocationUtil.getProvinceSelect())
    }

    /**
     * Restores the saved values before super.onCreate runs; a missing "type" key keeps the
     * constructor value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            type = it.getString("type") ?: type
            model = it.getInt("model", model)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
        outState.putInt("model", model)
    }

    /**
     * The same mAPISearchBean instance is passed every time, so the sort, goodAt and name changes
     * made on it carry over between loads.
     */
    override fun refresh(loadMore: Boolean) {
        getMViewModel().getRmtjExpert(loadMore, mAPISearchBean)
    }

    override fun viewModelClass(): Class<FilterSearchViewModel> {
        return FilterSearchViewModel::class.java
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun getAdapter(): LawyerAdapter {
        // model 0 gives the adapter argument 2, and any other model gives 1.
        return LawyerAdapter(if (model == 0) 2 else 1)
    }

    override fun initView() {
        super.initView()
        // The flag is set to true a few lines below whatever the permission outcome, so the
        // explanation shows only until this view is first built.
        var isShowSnackBar = context?.let { ShareUtil.getBoolean("isShowLocationSnackBar", it) }
        if (!isShowSnackBar!!) {
            SnackBarUtil.show(
                activity as Activity,
                activity?.findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置权限。"
            )
        }
        // If the permission is denied, location is not started and location keeps its last bus
        // value.
        requestPermission(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!it) {//未获得权限
                return@requestPermission
            }
            LocationUtil.getInstance()?.startLocation()
        }
        context?.let {
            ShareUtil.putBoolean(
                "isShowLocationSnackBar", true,
                it
            )
        }
        // Consultation clicks take one of three paths: a big-data row, a tele-Hx session, or a
        // conversation created with the model-dependent type.
        mAdapter?.setOnItemChildClickListener { adapter, view, postion ->
            when (view.id) {
                R.id.consultation -> {
                    checkLogin {
                        showProgressDialog(R.string.wait)
                        val tempItem = adapter.getItem(postion)
                        if (tempItem is RecommendLawerBean) {
                            mItem = tempItem
                            // addServiceConsult takes no row data; the service observer later uses
                            // mItem to post the row.
                            if (BigDataUtil.isBigData(tempItem.isBigdata?:"")) {
                                getMViewModel().addServiceConsult()
                            } else {
                                if (isTeleHx()) {
                                    getMViewModel().addHXConsult(tempItem.hxuserid, tempItem.id.toString())
                                } else {
                                    // The two calls differ only in the fifth argument: 2 when
                                    // model is 0, otherwise 0.
                                    if (model == 0) {
                                        getMViewModel().createConversation(
                                            tempItem.phone,
                                            UserInfoStore.getUserId()!!,
                                            UserInfoStore.getClinetHXId(),
                                            UserInfoStore.getClientName(),
                                            2,
                                            tempItem.id.toString(),
                                            0,
                                            location.province,
                                            location.city,
                                            location.district, location.town
                                        )
                                    } else {
                                        getMViewModel().createConversation(
                                            tempItem.phone,
                                            UserInfoStore.getUserId()!!,
                                            UserInfoStore.getClinetHXId(),
                                            UserInfoStore.getClientName(),
                                            0,
                                            tempItem.id.toString(),
                                            0,
                                            location.province,
                                            location.city,
                                            location.district, location.town
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // Spacing values come from the top activity's resources: dp_12, dp_12, dp_30, dp_34 and 0,
        // in that order.
        mRecyclerView.addItemDecoration(
            ClientDecoration(
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_12).toInt(),
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_12).toInt(),
                ActivityHelper.getTopAct().resources.getDimension(R.dimen.dp_30).toInt(), ActivityHelper.getTopAct().resources.getDimension(
                    R.dimen.dp_34).toInt(), 0
            )
        )
    }

    override fun observe() {
        super.observe()
        // A null service value is ignored; otherwise the chat opens and, 1000 ms later, the stored
        // row is posted on "IsShowBigDataLawyer".
        getMViewModel().service.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            LauchWay.goChat(it, true)
            Handler().postDelayed({
                mItem?.let {
                    Bus.post<RecommendLawerBean>("IsShowBigDataLawyer", it)
                }
            }, 1000)

            dismissProgressDialog()
        })
        getMViewModel().consult.observe(this, Observer {
            dismissProgressDialog()
            // For model 0 the reply is read as JSON with "group_id" and "group_Name" fields;
            // otherwise the chat is opened by the stored row's phone.
            if (model == 0) {
                LauchWay.goChat(it.get("group_id").asString, it.get("group_Name").asString)
            } else {
                mItem?.let {
                    LauchWay.goChat(it.phone)
                }
            }
        })
        getMViewModel().rConsult.observe(this, Observer {
            dismissProgressDialog()
            // Only the first element of the reply is used to open the group chat.
            LauchWay.goChat(it[0].groupid, it[0].groupname)
        })
        Bus.observe<APISearchBean>("FilterSearch", this) {
            // The whole bean is replaced, so an earlier sort, goodAt or name is kept only if the
            // new bean carries it.
            mAPISearchBean = it
            refresh(false)
        }
        Bus.observe<String>("SortSearch", this) {
            // apply changes the current bean in place and returns it, so the other filters stay as
            // they were.
            mAPISearchBean = mAPISearchBean.apply { sort = it }
            refresh(false)
        }
        Bus.observe<BDLocation>("baidu_location", this) {
            location = it
        }
        Bus.observe<String>("goodat_search", this) {
            mAPISearchBean = mAPISearchBean.apply { goodAt = it }
            refresh(false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, postion: Int) {
        super.onItemClick(adapter, view, postion)
        val tempItem = adapter?.getItem(postion)
        if (tempItem is RecommendLawerBean) {
            // Big-data rows open BigDataDescActivity with the row itself; other rows open
            // LawyerDescsActivity, adding "type" and "consulWay" only when isTeleHx() is false.
            if (BigDataUtil.isBigData(tempItem.isBigdata?:"")) {
                ActivityHelper.start(
                    BigDataDescActivity::class.java,
                    mapOf(
                        "name" to tempItem.name,
                        "lawfirm" to tempItem.lawFirm,
                        "bigdata" to tempItem.isBigdata!!,
                        "data_recommendlawerbean" to tempItem
                    )
                )
            } else {
                mItem = tempItem
                if (isTeleHx()) {
                    ActivityHelper.start(
                        LawyerDescsActivity::class.java,
                        mapOf(
                            "id" to tempItem.id.toString(),
                            "hxid" to tempItem.hxuserid
                        )
                    )
                } else {
                    ActivityHelper.start(
                        LawyerDescsActivity::class.java,
                        mapOf(
                            "id" to tempItem.id.toString(),
                            "type" to 0,
                            "hxid" to tempItem.hxuserid,
                            "consulWay" to true
                        )
                    )
                }
            }
        }
    }

    /**
     * Public entry point that reloads the first page with the current filters.
     */
    fun unInitRefresh() {
        refresh(false)
    }

    /**
     * Changes only the name filter on the current bean, then reloads from the first page.
     */
    fun setSearch(search: String) {
        mAPISearchBean.name = search
        refresh(false)
    }
}
