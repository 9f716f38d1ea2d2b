/*
 * Loads pages of customer consultation records for a list screen and submits new consultations.
 * Paging runs through the base class's getListData with a repository call. AddConsult publishes
 * the repository's returned string through mAddConsult for the screen to observe.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.api.APIGetAppCusomerConsultListBean
import com.melsaza.lawyerclient.bean.api.APIGetAppCusomerConsultSearchBean
import com.melsaza.lawyerclient.bean.enterpriselaw.YJServiceBean

class YJServiceViewModel : BaseListViewModel<YJServiceBean>() {

  private val yjServiceRepository by lazy { YJServiceRepository() }
  var mAddConsult: MutableLiveData<String> = MutableLiveData()

  fun getAppCusomerConsultList(
    loadMore: Boolean,
    mAPIGetAppCusomerConsultSearchBean: APIGetAppCusomerConsultSearchBean
  ) {
    getListData(loadMore) {
      // Requests page mPage with 10 items per page and hands back only the response's list.
      yjServiceRepository.getAppCusomerConsultList(
        APIGetAppCusomerConsultListBean(
          mPage,
          10,
          mAPIGetAppCusomerConsultSearchBean
        )
      ).list
    }
  }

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
    launch({
      // On failure, observers of mAddConsult receive null instead of a result string.
      mAddConsult.value = null
    }, showLoading = false) {
      mAddConsult.value = yjServiceRepository.AddConsult(
        customerid,
        customerphone,
        customername,
        lawyerid,
        lawermobile,
        province,
        city,
        area
      )

    }
  }

}
