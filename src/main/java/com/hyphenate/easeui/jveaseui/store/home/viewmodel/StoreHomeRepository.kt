/*
 * Wraps four store-home endpoints as suspend calls. Each call serializes its argument to JSON with
 * the inherited Gson, turns it into a request body, calls the shared API service, and unwraps the
 * reply with apiData. Three calls read a paginated envelope and return only its list, so any
 * paging fields are dropped. The banner call returns the unwrapped data directly.
 */
package com.hyphenate.easeui.jveaseui.store.home.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.ShopBannerBean

class StoreHomeRepository:BaseRepository() {

    /**
     * The map goes out unchanged as the JSON body, so its keys must match the names the endpoint
     * expects.
     */
    suspend fun getAllzdistricttype(map: Map<String, Int>):List<ProductClassify>{

        val response = BaseRetrofitClient.baseApiService.getAllZdistricttype(
            getRequestBody(mGson.toJson(map))
        )

        return (response.apiData<PaginationBean<ProductClassify>>()).list
    }

    /**
     * 获取所有商品
     */
    suspend fun getAllZgoods(apiPaginationBean: APIProductBean):List<ProductListBean>{

        val response = BaseRetrofitClient.baseApiService.getAllZgoods(
            getRequestBody(mGson.toJson(apiPaginationBean))
        )

        return (response.apiData<PaginationBean<ProductListBean>>()).list
    }

    /**
     * 获取推荐商品
     */
    suspend fun getRecommendZgoods(apiPaginationBean: APIProductBean):List<ProductListBean>{
        val response = BaseRetrofitClient.baseApiService.getRecommendZgoods(
            getRequestBody(mGson.toJson(apiPaginationBean))
        )

        return (response.apiData<PaginationBean<ProductListBean>>()).list
    }

    /**
     * 获取轮播图
     */
    suspend fun getZshopbanner(zdistricttypeid:Int):List<ShopBannerBean>{
        // This is the only call that builds its own body: a one-entry map under the key
        // zdistricttypeid.
        val response = BaseRetrofitClient.baseApiService.getZshopbanner(
            getRequestBody(mGson.toJson(mapOf("zdistricttypeid" to zdistricttypeid)))
        )

        return response.apiData()
    }
}
