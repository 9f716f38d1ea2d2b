/*
 * Uploads a local image file through the shared API service; the file is wrapped by the inherited
 * getRequestBody and the reply is unwrapped by apiData.
 */
package com.hyphenate.easeui.jveaseui.lucky.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.ImgDataBean

import java.io.File

class InitiateRes: BaseRepository(){
    suspend fun uploadImag(file: File): ImgDataBean? {
        return BaseRetrofitClient.baseApiService.uploadImg(
            getRequestBody(file)
        ).apiData()
    }
}
