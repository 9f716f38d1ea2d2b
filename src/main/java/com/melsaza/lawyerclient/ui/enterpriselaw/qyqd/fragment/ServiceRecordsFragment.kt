/*
 * Shows the service records of one service through ServiceRecordViewModel as a single list, with
 * paging disabled. The request uses the serviceid of mMenZhenBean from the top
 * CompanyDetailActivity. The company name and contact name are read once in initView from the
 * hosting activity. A "feed_back" bus event carrying an id opens BrowseFeedbackActivity with that
 * id and the stored names.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceRecordBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.BrowseFeedbackActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.ServiceRecordAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.ServiceRecordViewModel

class ServiceRecordsFragment: BaseListViewFragment<ServiceRecordBean,ServiceRecordViewModel>() {
    override fun viewModelClass(): Class<ServiceRecordViewModel> = ServiceRecordViewModel::class.java
    override fun openLoadMore(): Boolean {
        return false
    }
    private var companyName: String? = null
    private var connect: String? = null
    override fun refresh(loadMore: Boolean) {
        val topAct = ActivityHelper.getTopAct()
        // If the top activity is not a CompanyDetailActivity, no request is made and the list
        // stays as it was.
        if (topAct is CompanyDetailActivity) {
            val mMenZhenBean = topAct.mMenZhenBean
            mViewModel.getAppServiceTaKe(loadMore, mMenZhenBean?.serviceid.toString())
        }
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("feed_back", Int::class.javaObjectType).observe(this, Observer {
            if (!TextUtils.isEmpty(it.toString())){
                // Names that are still null, because the host was not a CompanyDetailActivity, are
                // sent as empty strings.
                ActivityHelper.start(BrowseFeedbackActivity::class.java, mapOf(
                    "feedbackid" to it!!,
                    "companyname" to companyName.orEmpty(),
                    "connect" to connect.orEmpty()
                ))
            }
        })
    }
    override fun getAdapter(): ServiceRecordAdapter = ServiceRecordAdapter()

    override fun initView() {
        super.initView()
        // Reads the hosting activity, not the top activity that refresh uses.
        if(getActivity() is CompanyDetailActivity){
            val mMenZhenBean = (activity as CompanyDetailActivity).mMenZhenBean
            companyName = mMenZhenBean?.companyname
            connect = mMenZhenBean?.name
        }
    }
}
