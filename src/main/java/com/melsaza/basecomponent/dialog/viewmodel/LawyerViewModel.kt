/*
 * Holds LiveData that screens observe, filled by coroutine requests made through a private
 * LawyearViewRes instance. companyInfo loads group company data, and createConversation sends one
 * conversation request whose reply goes to consult or consult2, chosen by mode. Each call starts
 * its own launch, so overlapping calls can finish in any order and the last reply wins.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.GroupCompanyInfo

class LawyerViewModel:DialogViewModel() {

    private val mLawyearViewRes = LawyearViewRes()

    val companyInfo = MutableLiveData<GroupCompanyInfo>()

    var consult: MutableLiveData<JsonObject> = MutableLiveData()

    var consult2:MutableLiveData<JsonObject> = MutableLiveData()

    /**
     * The loaded result is set with value, while createConversation delivers through postValue.
     */
    fun companyInfo(name: String,groupHxId:String){
        launch {
            companyInfo.value = mLawyearViewRes.companyInfo(name,groupHxId)
        }
    }

    /**
     * 创建平台问题
     */
    fun createConversation(lawyerId_HX: String,
                           clientId: String,
                           client_HX: String,
                           clientName: String,
                           consultWay: Int,
                           lawyerid: String,
                           type:Int,
                           province:String?,
                           city:String?,
                           district:String?,
                           town:String?,mode:Int = 0){
        // The block passed ahead of checkLogin clears consult only; consult2 keeps its last value,
        // even when mode is 1.
        launch( {
            consult.value = null
        }, checkLogin = false) {
            // Mode 0 delivers to consult and mode 1 to consult2. Any other mode sends no request
            // and posts nothing. Null location parts are sent as empty strings.
            if (mode == 0) {
                consult.postValue(
                    mLawyearViewRes.createConversationPt(
                        lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""
                    )
                )
            }else if (mode == 1){
                consult2.postValue(
                    mLawyearViewRes.createConversationPt(
                        lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""
                    )
                )
            }

        }
    }
}
