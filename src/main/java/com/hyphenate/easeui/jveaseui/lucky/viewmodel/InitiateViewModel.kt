/*
 * Turns a local file path into an image upload. uploadHead runs InitiateRes.uploadImag in a
 * coroutine started by the inherited launch with no loading indicator, then posts the result,
 * which may be null, into headUrl for observers.
 */
package com.hyphenate.easeui.jveaseui.lucky.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.ImgDataBean

import java.io.File

class InitiateViewModel : BaseViewModel() {
    private val mInitiateRes = InitiateRes()

    /**
     * 上传后返回的图片信息
     */
    val headUrl = MutableLiveData<ImgDataBean?>()

    fun uploadHead(url: String) {
        val file = File(url)
        launch(isShowLoading = false) {
            val imageUpload = async {
                mInitiateRes.uploadImag(file)
            }
            headUrl.value = imageUpload.await()
        }
    }
}
