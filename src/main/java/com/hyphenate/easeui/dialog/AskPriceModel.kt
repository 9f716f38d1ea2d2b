/*
 * Runs an ask-price flow. Each request method calls AskRepository inside launch and puts the
 * result into a MutableLiveData for the UI to observe. Area picking is layered: area holds the top
 * list, while areaCity and areaDistrict hold the children of the AreaBean the user picked. The
 * fields staus, location and price hold the user's current answers, and getData reads them when it
 * builds its rows. Creating an inquiry takes two steps, and the new id feeds a customer-service
 * request whose result goes to kefuLiveData.
 */
package com.hyphenate.easeui.dialog

import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.APICaseInquiryResult
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.CAddZenquiryKeFuBean
import com.melsaza.basecomponent.bean.CaseInquiryResultBean
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.TeleChat
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx

class AskPriceModel:BaseListViewModel<AskPriceBean>() {
    /**
     * Built on the first request, so one repository serves every call of this model.
     */
    val askRepository : AskRepository by lazy { AskRepository() }
    val caseInquiryResult=MutableLiveData<CaseInquiryResultBean>()
    val area=MutableLiveData<List<AreaBean>>()
    val areaCity=MutableLiveData<List<AreaBean>>()
    val areaDistrict=MutableLiveData<List<AreaBean>>()
    val kefuLiveData=MutableLiveData<CAddZenquiryKeFuBean>()
    val service=MutableLiveData<String>()
    val consultationService=MutableLiveData<String>()
    val teleKf = MutableLiveData<List<LawyerInfo>>()

    //咨询对接
    var  consult =MutableLiveData<List<TeleChat>>()




    fun getArea_2(){
        // Set to null before the fetch, so observers drop the old list before the new one arrives.
        area.value = null
        launch {
            area.value = askRepository.getArea()
        }

    }

    fun getAreaCity(areaBean: AreaBean){
        areaCity.value = null
        launch {
            // getParentArea takes the picked area's code and returns its children; getAreaDistrict
            // makes the same call one level lower.
            areaCity.value =askRepository.getParentArea(areaBean.code)
        }
    }

    fun getAreaDistrict(areaBean: AreaBean){
        areaDistrict.value = null
        launch {
            areaDistrict.value =askRepository.getParentArea(areaBean.code)
        }
    }

    fun getCaseInquiryResult(mAPICaseInquiryResult: APICaseInquiryResult){
        launch {
            caseInquiryResult.value =askRepository.getCaseInquiryResult(mAPICaseInquiryResult)
        }
    }

    var typeCase : String = ""
    var typeArea : String = ""
    var staus = ""
    var location = ""
    var price = ""
    fun bidding(mAPIAddZenqiuryBean: APIAddZenqiuryBean){
        launch {
            // The async is awaited at once, so the steps run in order: addZenquiryKeFu needs the
            // id that addZenquiry returns.
            val bean = async { askRepository.addZenquiry(mAPIAddZenqiuryBean) }.await()
            kefuLiveData.value=(askRepository.addZenquiryKeFu(bean.id))
        }
    }


    fun addCgenquiry(zcustomerid : String,casetype : String,province : String,money : String,zcustomerphone : String){
        launch {
            // Here the repository returns the new id itself rather than a bean.
            val id = async { askRepository.addCgenquiry(zcustomerid, casetype, province, money, zcustomerphone) }.await()
            kefuLiveData.value=(askRepository.addZenquiryKeFu(id))
        }
    }


    /**
     * The rows copy staus, location and price at call time, so set those fields first and call
     * again after they change.
     */
    fun getData(): MutableList<CItemAskPriceBean> {
        var items : MutableList<CItemAskPriceBean> = mutableListOf()

        var item1 = CItemAskPriceBean(R.drawable.client_icon_adept_type,"您想咨询的案件类型是什么呢?","请选择案件类型",true,staus)
        var item2 = CItemAskPriceBean(R.drawable.client_icon_loaction_blue,"您所在的地区是哪里呢？","请选择地区",true,location)
        var item3 = CItemAskPriceBean(R.drawable.client_icon_case_price,"您案件的标的额是多少呢?","点击输入标的额",false,price)

        items.add(item1)
        items.add(item2)
        items.add(item3)
        return items
    }

    fun addServiceConsult(flag : Int){
        // When isTeleHx() is true, the r-prefixed fields supply the id, chat user id and name;
        // otherwise id, hxuserid and nickname do.
        val info = UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo
            launch {
                // A nonzero flag sends the XZS request into consultationService; zero sends the
                // plain request into service, both via postValue.
                if(flag != 0){
                    consultationService.postValue(askRepository.addServiceConsultXZS(
                        if(isTeleHx()) info.rcustomerid else info.id,
                        if(isTeleHx()) info.rcustomerhxuserid else info.hxuserid,
                        if(isTeleHx()) info.rcompanyname else info.nickname
                    ))
                }else {
                    service.postValue(askRepository.addServiceConsult(
                        if(isTeleHx()) info.rcustomerid else info.id,
                        if(isTeleHx()) info.rcustomerhxuserid else info.hxuserid,
                        if(isTeleHx()) info.rcompanyname else info.nickname
                    ))
                }
            }
    }

    fun addLawyerApplyKf() {
        launch {
            teleKf.value = askRepository.addLawyerApplyKf()
        }
    }

    fun addHXConsult(lawyerHx : String,lawyerId : String){
        launch {
            consult.value = askRepository.addHXConsult(lawyerHx, lawyerId)
        }
    }

}
