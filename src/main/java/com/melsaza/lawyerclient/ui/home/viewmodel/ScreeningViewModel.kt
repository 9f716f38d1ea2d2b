/*
 * Fetches consultation types, provinces, cities and good-at entries through two repositories and
 * publishes each result in its own LiveData for observers. Each loader runs its request inside the
 * base class's launch and assigns the repository's reply when it returns. The area, city and
 * good-at loaders first set their LiveData to null, so observers see a reset before new data
 * arrives. City loading takes an AreaBean, normally one picked from the province list.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.lawyerclient.bean.GoodatSearchBean
import com.melsaza.lawyerclient.bean.PaginationGoodAtBean
import com.melsaza.lawyerclient.bean.ResultGoodatBean
import com.melsaza.lawyerclient.ui.home.repository.AskRepository
import com.melsaza.lawyerclient.ui.home.repository.ConsultationRepository

class ScreeningViewModel : BaseViewModel() {

    //可接受的服务类型 数据
    val appCustomerConsulTypeList = MutableLiveData<List<ConsulTypeBean>>()
    val askRepository: AskRepository by lazy { AskRepository() }
    private val consultationRepository by lazy {
        ConsultationRepository()
    }

    //省
    val area = MutableLiveData<List<AreaBean>?>()
    //市
    val areaCity = MutableLiveData<List<AreaBean>?>()
    val goodAtBeans = MutableLiveData<List<ResultGoodatBean>?>()

    //获取律师可接受的服务类型
    fun getAppCustomerConsulTypeList(type: String) {
        launch {
            val appCustomerConsulTypeListRootBean =
                consultationRepository.getAppCustomerConsulTypeList(type)
            appCustomerConsulTypeList.value = appCustomerConsulTypeListRootBean
        }
    }

    fun getArea_2() {
        // Clearing first keeps observers from showing the previous province list while the new
        // request is pending.
        area.value = null
        launch {
            val appResultBeans = askRepository.getArea()
            area.value = appResultBeans
        }
    }

    /**
     * 获取城市区
     */
    fun getAreaCity(areaBean: AreaBean) {
        areaCity.value = null

        launch {
            // The chosen province's code decides which child areas come back.
            val appResultBeans = askRepository.getParentArea(areaBean.code)
            areaCity.value = appResultBeans
        }
    }

    /**
     * 专业擅长编码
     */
    fun getLayerWenShuCode(describe: String) {
        goodAtBeans.value = null

        launch {
            // The request is built with the fixed values 1 and 10 and the describe text, so
            // repeated calls send the same paging values.
            val paginationGoodAtBean =
                PaginationGoodAtBean(1, 10, GoodatSearchBean(describe))
            val appResultBeans = askRepository.getLayerWenShuCode(paginationGoodAtBean)
            // Only the list from the paged reply is published.
            goodAtBeans.value = appResultBeans.list
        }
    }
}
