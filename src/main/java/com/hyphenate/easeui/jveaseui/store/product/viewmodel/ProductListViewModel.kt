/*
 * Loads store banners, product pages and sort entries through ClassifyRepository and publishes
 * each result to its own LiveData for observers. Every load runs through the base launch with no
 * loading indicator. The banner and sort loads share loadError, while the product list reports
 * through loadProductError, and each success clears its flag after the data is set.
 */
package com.hyphenate.easeui.jveaseui.store.product.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.http.api.ApiException

class ProductListViewModel : BaseListViewModel<ProductListBean>() {
    private val res = ClassifyRepository()
    var bannerMutableList = MutableLiveData<List<ShopBannerBean>>()
    var productMutableList = MutableLiveData<List<ProductListBean>>()
    var productThreeSortBean = MutableLiveData<List<ShopThreeSortBean>>()
    /**
     * Shared by getBannerList and getCustom, so whichever of the two finishes last decides its
     * value.
     */
    val loadError = MutableLiveData<Boolean>()
    val loadProductError = MutableLiveData<Boolean>()


    fun getAllZgoods(loadMore: Boolean, searchbeanProduct: SearchbeanProduct) {
        // Paging goes through the base getListData, which receives loadMore, and each request asks
        // for page mPage with 10 items.
        getListData(loadMore) { res.getAllZgoods(APIProductBean(mPage, 10, searchbeanProduct)) }
    }


    fun getBannerList(zdistricttypeid: Int) {
        launch({
            // The flag turns true only for an ApiException; any other failure sets it false, the
            // same as a success.
            loadError.value = it is ApiException
        }, withLoading = false, block = {
            val info = res.getZshopbanner(zdistricttypeid)
            bannerMutableList.value = info
            loadError.value = false
        })
    }

    /**
     * Sends the same request for mPage with 10 items as getAllZgoods, but posts the returned list
     * straight to productMutableList.
     */
    fun getAllZgoodsList(loadMore: Boolean, searchbeanProduct: SearchbeanProduct) {
        launch({
            // This result has its own flag, apart from the banner and sort loads.
            loadProductError.value = it is ApiException
        }, withLoading = false, block = {
            val info = res.getAllZgoods(APIProductBean(mPage, 10, searchbeanProduct))
            productMutableList.value = info
            loadProductError.value = false
        })
    }

    fun getCustom(zdistyoeid: Int, zgoodstypeid: Int) {
        launch({
            loadError.value = it is ApiException
        }, withLoading = false, block = {
            val info = res.getCustom(zdistyoeid, zgoodstypeid)
            productThreeSortBean.value = info
            loadError.value = false
        })
    }


}
