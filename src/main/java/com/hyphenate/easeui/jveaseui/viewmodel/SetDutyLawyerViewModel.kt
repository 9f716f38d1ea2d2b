/*
 * Runs the duty-lawyer group requests of SetDutyLawyerRepository inside launch blocks and posts
 * each result to a LiveData field for the UI to observe. The two list loaders make the same
 * repository call but write to separate LiveData fields, so two screens or list views can each
 * page on their own. Deletion and member-add responses are posted unchanged. addGroupArrger posts
 * nothing. All fields are created in init, so they exist before any method runs.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.hyphenate.easeui.model.AddGroupArrgerBean
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean

class SetDutyLawyerViewModel : BaseListViewModel<GetGroupArrgerBean>() {
    private val res: SetDutyLawyerRepository
    val getGroupArrgerList: MutableLiveData<PaginationGroupMemberBean<GetGroupArrgerBean>?>
    val getGroupArrgerList2: MutableLiveData<PaginationGroupMemberBean<GetGroupArrgerBean>?>
    val deleteMemberResult: MutableLiveData<JsonObject?>
    val addMemberResult: MutableLiveData<String?>

    fun getGroupArrgerList(index: Int, hxgroupid: String) {
        // On failure the error callback posts null, so an observer of getGroupArrgerList has to
        // treat null as a failed load rather than as an empty page.
        launch({ error: Exception -> getGroupArrgerList.setValue(null) },
            block = {
                val result = res.getGroupArrgerList(index, hxgroupid)
                getGroupArrgerList.setValue(result)
            })
    }

    fun getGroupArrgerList2(index: Int, hxgroupid: String) {
        // This sends the same request as getGroupArrgerList, but the page goes to
        // getGroupArrgerList2, so the first list's observers never see it.
        launch({ error: Exception -> getGroupArrgerList2.setValue(null) },
            block = {
                val result = res.getGroupArrgerList(index, hxgroupid)
                getGroupArrgerList2.setValue(result)
            })
    }

    fun addGroupArrger(addGroupArrgerBean: AddGroupArrgerBean) {
        // The repository's reply is not posted to any LiveData, so a caller cannot observe whether
        // the add succeeded.
        launch(
            block = { res.addGroupArrger(addGroupArrgerBean) })
    }

    fun delGroupArrgerLaw(groupid: String, userid: Int?, userhxid: String) {
        // No error callback is passed here, unlike the list loaders; on success the response
        // object is posted as returned.
        launch(
            block = {
                deleteMemberResult.setValue(
                    res.delGroupArrgerLaw(
                        groupid,
                        userid,
                        userhxid
                    )
                )
            })
    }

    fun addGroupMember(groupid: String, lawermobile: String, isType: Int?) {
        launch(block = {
            addMemberResult.setValue(
                res.addGroupMember(
                    groupid,
                    lawermobile,
                    isType
                )
            )
        })
    }

    /**
     * The repository and every LiveData are assigned here, so they are ready once the view model
     * has been constructed.
     */
    init {
        res = SetDutyLawyerRepository()
        getGroupArrgerList = MutableLiveData()
        getGroupArrgerList2 = MutableLiveData()
        deleteMemberResult = MutableLiveData()
        addMemberResult = MutableLiveData()
    }
}
