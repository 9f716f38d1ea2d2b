/*
 * Backs a group-member screen: each public method starts a coroutine with the base view model's
 * launch, awaits one PresonalViewRes call and stores the reply in its own LiveData. Adding a
 * member fills success, removing one fills success2, and company and lawyer lookups fill
 * companyInfo and lawery, so observers tell requests apart by field.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.Member

class PresonalViewModel:BaseListViewModel<Member>() {
    private val res=PresonalViewRes();

    val  companyInfo = MutableLiveData<GroupCompanyInfo>()
    val  success = MutableLiveData<JsonObject>()
    var lawery = MutableLiveData<LawyerDetail>()
    val  success2 = MutableLiveData<JsonObject>()
    fun addGroupQyUser(
        groupId: String, id: String,
        type: Int, groupBuyHxId: String,
        hxid: String,
        companyname: String,
        actname: String,
        duty: String,
        zcustomerid: String,
        flag:Int,
    )=launch {
            // Any nonzero flag takes the lawyer path, which sends only groupId, id, type, both hx
            // ids and zcustomerid; companyname, actname and duty are left out.
            if(flag!=0){
                success.value = res.addGroupQyUserLawyer(
                    groupId,id,type,groupBuyHxId,hxid,zcustomerid
                )
            }else {
                success.value = res.addGroupQyUser(
                    groupId, id, type, groupBuyHxId, hxid, companyname, actname, duty,zcustomerid
                )
            }
        }
    fun companyInfo(name:String,groupHxId:String) =launch {

            companyInfo.value =res.companyInfo(name,groupHxId)
            }

    fun delGroupQyUser(memberId: String, type: Int,  groupBuyHxId: String, hxid: String ) =launch {

            success2.value = res.delGroupQyUser(memberId, type,   groupBuyHxId, hxid )
      }
    fun getLawyerDetail(id: Int) {
        launch {
            lawery.value=res.getLawyerDetail(id)
        }
    }
}
