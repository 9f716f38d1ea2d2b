/*
 * Builds paginated search requests for a list screen and passes each one to the inherited
 * getListData along with the loadMore flag. The mType value picks one of three repository queries:
 * 2, 3, or any other value. The chosen search fields are wrapped with the inherited mPage and a
 * fixed 10 in an APIPaginationBean.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.BigDatalist

class BigDataViewModel : BaseListViewModel<BigDatalist>() {
    /**
     * One repository instance shared by both request methods.
     */
    val dataRes = BigDataRepository()

    /**
     * Searches by hxuserid, sent as proxyType. The name goes to caseTile for types 2 and 3, but to
     * partyName in every other case.
     */
    fun getHttpData(loadMore: Boolean, name: String, hxuserid: String, mType: Int) {
        getListData(loadMore, responseBody = {
            if (mType == 2) {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(
                        proxyType = hxuserid, caseTile = name
                    )
                )
                dataRes.getCoutrDetail(apiBean)
            } else if (mType == 3) {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(
                        proxyType = hxuserid, caseTile = name
                    )
                )
                dataRes.getXINCaseDetail(apiBean)
            }
            else {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(
                        proxyType = hxuserid, partyName = name
                    )
                )
                dataRes.getCaseDetail(apiBean)
            }

        })
    }

    /**
     * Searches by lawyer and law firm instead of hxuserid. It routes on mType the same way
     * getHttpData does.
     */
    fun getHttpData2(loadMore: Boolean, name: String, lawyerName: String, lawfirm: String, mType: Int) {
        getListData(loadMore, responseBody = {
            if (mType == 2) {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(caseTile = name, lawyerName = lawyerName, lawfirmName = lawfirm)
                )
                dataRes.getCoutrDetailName(apiBean)
            } else if (mType == 3) {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(caseTile = name, lawyerName = lawyerName, lawfirmName = lawfirm)
                )
                dataRes.getXINCaseDetailName(apiBean)
            } else {
                val apiBean = APIPaginationBean(
                    mPage, 10, APISearchBean(lawfirmName = lawfirm, lawyerName = lawyerName, partyName = name,)
                )
                dataRes.getCaseDetailByName(apiBean)
            }
        })
    }
}
