/*
 * Loads product, shop and order data for a product detail screen by calling
 * ProductDetailRepository inside BaseViewModel.launch blocks and publishing each result to a
 * MutableLiveData field. No method reads state written by another. Error lambdas, passed as
 * launch's first argument, route API errors to shopKfErr or toast. Only the shop search sets the
 * submitting flag.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ProductDetail
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class PDViewModel : BaseViewModel() {
    private val res = ProductDetailRepository()
    val productDetail = MutableLiveData<ProductDetail>()
    val shopKfErr = MutableLiveData<String>()
    val shopKf = MutableLiveData<JSONObject>()
    val buyNow = MutableLiveData<List<OrderBean>>()

    //提交中状态，0正常， 2搜索中
    val submitting = MutableLiveData<Int>()

    //搜索店铺详情
    val shopDetailBean=  MutableLiveData<ShopBean>()
    val toast=  MutableLiveData<String>()
    fun getZgoodsDetail(productId: Int, str: List<String>, b: Boolean) {
        launch(isShowToast = false) {
            // The repository result replaces the LiveData value; isShowToast is false and no error
            // lambda is passed.
            productDetail.value = res.getZgoodsDetail(productId, str, b)
        }
    }

    fun contactKefu(zshoperid: Int) {
        launch({
            when (it) {
                is ApiException -> {
                    shopKfErr.value = it.message
                }
            }
        }) {
            // Sends the current user's id from UserInfoStore along with the shop id.
            shopKf.value = res.contactKefu(UserInfoStore.getUserHxId(), zshoperid)
        }
    }

    /**
     * 参数
    goodnum： 商品数量
    hxuserid ：用户环信id
     */
    fun buyNow(id: Int, num: Int) {
        //goodnum： 商品数量
        //hxuserid ：用户环信id
        launch{
            buyNow.value = res.buyNow(mapOf("goodnum" to num, "hxuserid" to UserInfoStore.getUserHxId(), "id" to id))
        }
    }

    /**
     * 搜索店铺详情
     */
    fun getZshoperById(id: String, searchtext: String, sort:String) {
        //搜索
        submitting.value = 2
        launch({
            when (it) {
                is ApiException -> {
                    // Code 2 clears the shop result and leaves the handler early, skipping the
                    // reset of submitting below.
                    if (it.code == 2) {
                        shopDetailBean.value = null
                        return@launch
                    }else{
                        toast.postValue(it.message)
                    }
                }
            }
            // Reached only for errors other than ApiException code 2.
            submitting.value = 0
        }, isShowToast = false) {
            shopDetailBean.value = res.getZshoperById(id, searchtext,sort)
        }
    }
}
