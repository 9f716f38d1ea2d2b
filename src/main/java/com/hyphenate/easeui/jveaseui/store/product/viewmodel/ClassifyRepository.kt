/*
 * Fetches shop catalog data over the API, running as suspend functions that must be called from a
 * coroutine. Each method turns its arguments into JSON with mGson and wraps them with
 * getRequestBody. It then calls the matching baseApiService endpoint and unpacks the reply with
 * apiData. The category, goods and shopper lists come wrapped in a PaginationBean, and only their
 * list is returned. Banners and third-level categories come back as plain lists.
 */
package com.hyphenate.easeui.jveaseui.store.product.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.bean.store.Zshopers

class ClassifyRepository : BaseRepository() {


    /**
     * 获取区域商品分类列表
     */
    suspend fun getAllzdistricttype(map: Map<String, Int>): List<ProductClassify> {

        val response = BaseRetrofitClient.baseApiService.getAllZdistricttype(
            getRequestBody(mGson.toJson(map))
        )
        // Only the page's items are returned; any other PaginationBean fields are dropped.
        return response.apiData<PaginationBean<ProductClassify>>().list
    }

    /**
     * 根据分类id获取商品列表
     */
    suspend fun getAllZgoods(apiPaginationBean: APIProductBean): List<ProductListBean> {
        val response = BaseRetrofitClient.baseApiService.getAllZgoods(
            getRequestBody(
                mGson.toJson(
                    apiPaginationBean
                )
            )
        )
        return response.apiData<PaginationBean<ProductListBean>>().list

    }

    /**
     * 获取区域横幅列表
     */
    suspend fun getZshopbanner(zdistricttypeid: Int): List<ShopBannerBean> {
        // Builds a one-field JSON body whose key is the literal string, so renaming the parameter
        // does not change the request.
        val paramMap = mutableMapOf<String, Any>().apply {
            this["zdistricttypeid"] = zdistricttypeid
        }
        val response = BaseRetrofitClient.baseApiService.getZshopbanner(
            getRequestBody(
                mGson.toJson(
                    paramMap
                )
            )
        )
        // The type parameter is inferred from the return type, so this reply is read as a bare
        // list rather than a paginated one.
        return response.apiData()
    }


    /**
     * 获取区域入驻商列表
     */
    suspend fun getShoperList(apiPaginationBean: APIProductBean): List<Zshopers> {
        val response = BaseRetrofitClient.baseApiService.getShoperList(
            getRequestBody(
                mGson.toJson(
                    apiPaginationBean
                )
            )
        )
        return response.apiData<PaginationBean<Zshopers>>().list
    }


    /**
     * 获取三级分类
     */
    suspend fun getCustom(zdistyoeid: Int, zgoodstypeid: Int): List<ShopThreeSortBean> {
        // The key strings are sent exactly as written; changing them changes which fields the
        // server receives.
        val paramMap = mutableMapOf<String, Any>().apply {
            this["zdistyoeid"] = zdistyoeid
            this["zgoodstypeid"] = zgoodstypeid
        }
        val response = BaseRetrofitClient.baseApiService.getCustom(
            getRequestBody(
                mGson.toJson(
                    paramMap
                )
            )
        )
        return response.apiData()
    }

}
