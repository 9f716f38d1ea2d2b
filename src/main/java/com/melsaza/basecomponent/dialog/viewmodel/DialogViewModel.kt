/*
 * Loads region and live-type lists and sends appeal, complaint and evaluation requests through a
 * lazily created DialogRepository, publishing each result to its own MutableLiveData. Each region
 * loader sets its LiveData to null before the request, so observers see it cleared before new data
 * arrives. Child lists come from getParentArea with the chosen AreaBean's code, so a parent must
 * be picked first.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.LiveType
import com.melsaza.http.api.ApiException

open class DialogViewModel : BaseViewModel() {

    private val dialogRepository: DialogRepository by lazy {
        DialogRepository()
    }

    private val defaultCase = Case()

    open fun getCase(): Case = defaultCase

    /**
     * getCase() read as a property.
     */
    val case: Case
        /**
         * JvmName renames the getter so it does not clash on the JVM with the getCase() function.
         */
        @JvmName("caseValue") get() = getCase()

    val areas = MutableLiveData<List<AreaBean>?>()

    val expectedLawyerAreas = MutableLiveData<List<AreaBean>?>()

    val areaCity = MutableLiveData<List<AreaBean>?>()

    val expectedLawyerCity = MutableLiveData<List<AreaBean>?>()

    val areaDistrict = MutableLiveData<List<AreaBean>?>()

    val liveType = MutableLiveData<List<LiveType>?>()

    val shenSu = MutableLiveData<Boolean>()

    var notaryEvaluateResult: MutableLiveData<Int> = MutableLiveData()

    /**
     * 获取全部地区
     */
    fun getArea() {
        areas.value = null
        // The first lambda handles a failed call and leaves areas null.
        launch({ areas.value = null }) {
            areas.value = dialogRepository.getArea()
        }
    }

    /**
     * 获取全部地区
     */
    fun getExceptedArea() {
        expectedLawyerAreas.value = null
        launch({ expectedLawyerAreas.value = null }) {
            expectedLawyerAreas.value = dialogRepository.getArea()
        }
    }

    /**
     * 获取市
     */
    fun getAreaCity(areaBean: AreaBean) {
        areaCity.value = null
        launch {
            areaCity.value = dialogRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * 获取市
     */
    fun getExceptedAreaCity(areaBean: AreaBean) {
        expectedLawyerCity.value = null
        launch {
            expectedLawyerCity.value = dialogRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * 获取县
     */
    fun getAreaDistrict(areaBean: AreaBean) {
        areaDistrict.value = null
        launch {
            areaDistrict.value = dialogRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * 获取所有类型
     */
    fun getAllZlivetype() {
        launch {
            // Asks for only the first page of up to 30 types.
            liveType.value = dialogRepository.getAllZlivetype(mapOf("indexPage" to 1, "pageSize" to 30))
        }
    }

    /**
     * 申诉、投诉，满意度评价
     * mType：1申诉、2投诉、3满意评价
     */
    fun updatePmmediateApply(mId: String, result: String, mType: Int) {
        // shenSu is set only in the failure handler: true for an ApiException with code 1, false
        // for other codes.
        launch({ if (it is ApiException) shenSu.value = it.code == 1}) {
            // mType picks the key for result: 1 badresult, 2 applycomplaint, 3 applyevaluate, so
            // mType 2 with "x" sends id and applycomplaint=x.
            val params = when(mType){
                1 -> mapOf(
                    "id" to mId,
                    "badresult" to result
                )
                2 -> mapOf(
                    "id" to mId,
                    "applycomplaint" to result
                )
                3 -> mapOf("id" to mId, "applyevaluate" to result)
                else -> mapOf("id" to mId, "" to "")
            }
            dialogRepository.updatePmmediateApply(params)
        }
    }

    /**
     * 公证员满意度评价
     */
    fun notaryEvaluate(mid:Int,mevaluate:Int,mtcontent:String) {
        // A loading dialog shows while the Int reply is fetched into notaryEvaluateResult.
        launch(showLoadingDialog = true) {
            notaryEvaluateResult.value = dialogRepository.notaryEvaluate(mapOf("id" to mid, "evaluate" to mevaluate, "tcontent" to mtcontent))
        }
    }
}
