/*
 * Loads a store screen's banner, its sort options and a paged list of Zshopers from
 * ClassifyRepository, and publishes each result through LiveData for the view to observe. The
 * banner and sort requests share loadError, and each success resets it to false. The list goes
 * through the base class's paging by way of getListData.
 */
package com.hyphenate.easeui.jveaseui.store.product.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.bean.store.Zshopers
import com.melsaza.http.api.ApiException

class StoreListViewModel : BaseListViewModel<Zshopers>() {
    private val res = ClassifyRepository()

    public var bannerMutableList: MutableLiveData<List<ShopBannerBean>> =
        MutableLiveData() //店铺banner

    public var productThreeSortBean: MutableLiveData<List<ShopThreeSortBean>> =
        MutableLiveData() //产品三级排序
    public var productMutableList: MutableLiveData<List<Zshopers>> =
        MutableLiveData() //店铺列表
    /**
     * Set to true when a banner or sort request fails with an ApiException, and to false on any
     * other failure or on success. Both requests write it, so it reflects whichever one finished
     * last.
     */
    val loadError = MutableLiveData<Boolean>()
    val loadProductError = MutableLiveData<Boolean>()

    //上面轮播图
    fun getBannerList(zdistricttypeid: Int) = launch(loadError = {
        loadError.value = it is ApiException
    }, isShowDialog = false, block = {
        val list = res.getZshopbanner(zdistricttypeid)
        bannerMutableList.value = list
        loadError.value = false
    })


    //产品列表
    fun getShoperList(loadMore: Boolean, searchbeanProduct: SearchbeanProduct) =
        getListData(loadMore) {
            // Each call asks for a page of 10, built from the base class's mPage and the given
            // search filters. loadMore is passed straight on to getListData.
            res.getShoperList(APIProductBean(mPage, 10, searchbeanProduct))
        }

    //产品排序
    fun getCustom(zdistyoeid: Int, zgoodstypeid: Int) = launch(loadError = {
        loadError.value = it is ApiException
    }, isShowDialog = false, block = {
        val list = res.getCustom(zdistyoeid, zgoodstypeid)
        productThreeSortBean.value = list
        loadError.value = false
    })

}
