/*
 * Loads store home data from StoreHomeRepository and publishes each result through LiveData for
 * observers. Categories, banners and a product page each have their own LiveData, and banners and
 * products also have a Boolean error flag; paged product queries go through the inherited
 * getListData instead. Every request runs in the inherited launch with the loading indicator off,
 * passing the error handler first and the request body second.
 */
package com.hyphenate.easeui.jveaseui.store.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.http.api.ApiException

class StoreHomeListViewModel : BaseListViewModel<ProductListBean>() {

    var bannerMutableList = MutableLiveData<List<ShopBannerBean>>()
    val loadError = MutableLiveData<Boolean>()//是否获取banner数据异常

    var productMutableList = MutableLiveData<List<ProductListBean>>()
    val loadProductError = MutableLiveData<Boolean>()

    private val storeHomeRepository by lazy { StoreHomeRepository() }

    //获取商品栏目
    val classify = MutableLiveData<List<ProductClassify>>()

    fun getAllzdistricttype() {
        launch({
            // 需要把值置空
            classify.value = null
        }, isShowLoading = false) {
            // Always asks for the first page of up to 20 categories.
            classify.value =
                storeHomeRepository.getAllzdistricttype(mapOf("indexPage" to 1, "pageSize" to 20))
        }
    }

    fun getAllZgoods(
        loadMore: Boolean,
        searchbeanProduct: SearchbeanProduct
    ) = getListData(loadMore) {
        // The page index comes from mPage and the page size is fixed at 10.
        storeHomeRepository.getAllZgoods(APIProductBean(mPage,10,searchbeanProduct))
    }


    fun getRecommendZgoods(
        loadMore: Boolean,
        searchbeanProduct: SearchbeanProduct
    ) = getListData(loadMore) {
        storeHomeRepository.getRecommendZgoods(APIProductBean(mPage,10,searchbeanProduct))
    }


    fun getAllZgoodsList(
        loadMore: Boolean,
        searchbeanProduct: SearchbeanProduct
    ) {
        launch({

            // The flag is true only for an ApiException, so other failures leave observers seeing
            // false.
            loadProductError.value = it is ApiException
        }, isShowLoading = false) {
            val list = storeHomeRepository.getAllZgoods(APIProductBean(mPage,10,searchbeanProduct))
            // Each call replaces the whole list with the fetched page rather than appending to it.
            productMutableList.value = list
            loadProductError.value = false
        }
    }

    /**
     * banner data
     */
    fun getBannerList(zdistricttypeid: Int) {
        launch(
            {
                loadError.value = it is ApiException
            },
            isShowLoading = false
        ) {
            bannerMutableList.value = storeHomeRepository.getZshopbanner(zdistricttypeid)
            // The flag is reset only after a successful fetch.
            loadError.value = false
        }
    }

}
