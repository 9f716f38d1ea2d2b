/*
 * Wraps calls on BaseRetrofitClient.baseApiService as suspend functions. Each method turns its
 * input into a request body with getRequestBody, built either from files or from a JSON string
 * made with mGson. It then awaits the service call and returns what apiData() yields.
 */
package com.melsaza.basecomponent.base

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.bean.XzfyListBean
import com.melsaza.basecomponent.bean.XzjgListBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.bean.Searchbean
import com.melsaza.client.bean.XzfyPar
import java.io.File

class UploadImgRes:BaseRepository() {

    /**
     * Single-file upload: the file goes to uploadImg and one ImgDataBean comes back.
     */
    suspend fun uploadImage(file: File): ImgDataBean {
        return BaseRetrofitClient.baseApiService.uploadImg(getRequestBody(file)).apiData()
    }

    /**
     * Overload for several files at once: the whole list becomes one request body for
     * uploadImgMultipart2, and a list of ImgDataBean is returned.
     */
    suspend fun uploadImage(list: List<File>): List<ImgDataBean> {
        return BaseRetrofitClient.baseApiService.uploadImgMultipart2(getRequestBody(list)).apiData()
    }

    //行政机关列表
    suspend fun getxzjgList(name: String): List<XzjgListBean> {
        // The body is a one-key JSON object, so the name "abc" is sent as {"name":"abc"}.
        return BaseRetrofitClient.baseApiService.getxzjgList(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "name" to name
                    )
                )
            )
        ).apiData()
    }

    suspend fun getXzfyList(index: Int): List<XzfyListBean> {
        // Page size is fixed at 10, and index is sent unchanged as indexPage. The search is keyed
        // on the stored client phone, and only the inner list of the response is returned.
        return BaseRetrofitClient.baseApiService.getXzfyList(
            getRequestBody(
                mGson.toJson(
                    XzfyPar(
                       indexPage =  index,
                       pageSize = 10,
                       searchbean = Searchbean(UserInfoStore.getClientPhone().orEmpty())
                    )
                )
            )
        ).apiData().list.filterNotNull()
    }

    //行政机关列表
    suspend fun getxzjgDetailsList(id: Int): List<XzjgListBean> {
        // Same pattern keyed by id, so id 5 is sent as {"id":5}.
        return BaseRetrofitClient.baseApiService.getxzjgDetailsList(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "id" to id
                    )
                )
            )
        ).apiData()
    }
}
