/*
 * Backs the service-item screen with two things: a paged list and a consult submission. List
 * loading goes through the base class's getListData, which receives loadMore, while the page
 * number comes from the base class's mPage. Consult results are published through mAddConsult for
 * the UI to observe. getStatus turns a numeric status into its display label.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.api.APIGetCompanyListBean
import com.melsaza.lawyerclient.bean.api.APIGetCompanySearchBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean

class ServiceViewModel : BaseListViewModel<ServiceListBean>() {

    /**
     * The repository is created lazily, on the first list or consult request.
     */
    private val publicServiceRepository by lazy {
        ServiceRepository()
    }

    /**
     * Holds the latest consult result. The first lambda given to launch sets it to null, so
     * observers also receive a value in that case.
     */
    var mAddConsult = MutableLiveData<String>()

    /**
     * Api接口中获取服务事项列表
     * @param mAPIgetCustomerZCaseSearchBean 搜索条件
     */
    fun geAppLawyerOutpatient(
        loadMore: Boolean,
        mAPIgetCustomerZCaseSearchBean: APIGetCompanySearchBean
    ) {
        // The page size is fixed at 10. Only the pagination's list is handed to getListData, and
        // the request's page comes from mPage.
        getListData(loadMore) {
            publicServiceRepository.geAppLawyerOutpatient(
                APIGetCompanyListBean(
                    mPage,
                    10,
                    mAPIgetCustomerZCaseSearchBean
                )
            )
                .list
        }
    }

    /**
     * 咨询接口
     *  @param customerid 客户id
     *  @param customerphone 客户手机号
     *  @param customername 客户姓名
     *  @param lawyerid  律师id
     *  @param lawermobile 律师手机号
     *  @param province 省
     *  @param city 市
     *  @param area 区域
     */
    fun AddConsult(
        customerid: String,
        customerphone: String,
        customername: String,
        lawyerid: String,
        lawermobile: String,
        province: String,
        city: String,
        area: String
    ) {
        // isShowDialog = false means the consult call runs without the base class's loading
        // dialog.
        launch({ mAddConsult.value = null }, isShowDialog = false) {
            mAddConsult.value = publicServiceRepository.AddConsult(
                customerid,customerphone,customername,lawyerid,lawermobile,province,city,area
            )
        }
    }

    /**
     * For example, index 2 returns "整改中". Index 0 and any value outside 1 to 3 return an empty
     * string.
     */
    fun getStatus(index: Int): String {
        return when (index) {
            0 -> ""
            1 -> "待开始"
            2 -> "整改中"
            3 -> "已完成"
            else -> ""
        }
    }
}
