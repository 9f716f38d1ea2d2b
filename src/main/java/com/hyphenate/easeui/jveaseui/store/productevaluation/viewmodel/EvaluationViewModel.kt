/*
 * Loads a product's evaluations into evaluates and submits evilBean through one shared
 * ProductDetailRepository, posting the submission outcome to eval. Both calls go through the base
 * class's launch with no loading indicator, and addZGoodsTouSu sends evilBean as it stands at call
 * time.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.hyphenate.easeui.jveaseui.store.productdetail.viewmodel.ProductDetailRepository
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.AddEviluateBean
import com.melsaza.basecomponent.bean.store.Evaluate
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class EvaluationViewModel : BaseListViewModel<Evaluate>() {
    private val res = ProductDetailRepository()

    val evaluates = MutableLiveData<List<Evaluate>>()
    val eval = MutableLiveData<Boolean>()

    /**
     * Built once when the view model is created, so the customer id is the user id at that moment,
     * or "0" when none is stored.
     */
    val evilBean = AddEviluateBean(type = "评价", zcustomerid = UserInfoStore.userId ?: "0")

    fun getZgoodsDetail(productId: Int, str: List<String>, b: Boolean) {
        this@EvaluationViewModel.launch(isShowLoading = false) {
            // Replaces the whole list with the evaluate field of the detail response.
            evaluates.value = res.getZgoodsDetail(productId, str, b).evaluate
        }
    }

    fun addZGoodsTouSu() {
        // The server reports success as an ApiException carrying code 1
        this@EvaluationViewModel.launch({
            e -> run {
                if (e is ApiException) {
                    // Any other code posts false. Failures that are not ApiException also
                    // post false, so observers learn the submission failed.
                    eval.value = e.code == 1
                } else {
                    eval.value = false
                }
            }
        }, isShowLoading = false) {
            // A normal return posts nothing to eval; only the error handler above writes it.
            res.addZGoodsTouSu(evilBean)
        }
    }
}
