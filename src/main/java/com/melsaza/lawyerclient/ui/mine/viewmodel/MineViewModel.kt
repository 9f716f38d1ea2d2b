/*
 * Fetches the current user's detail, points and device data through MineRepository inside launch
 * blocks, and posts each result into its own MutableLiveData for observers. getUserDetail reads
 * ids from UserInfoStore and uses the result of checkUserType to choose which repository call to
 * make and which LiveData to fill. getItem and the lazy itemList supply ItemBean menu entries:
 * getItem changes with asLawyer, while itemList always holds the same five entries.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.ExpertAndAdminStaffInfoDetail
import com.melsaza.basecomponent.bean.ExpertInfo
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.checkUserType
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EarnIntegralBean
import com.melsaza.lawyerclient.bean.ItemBean

class MineViewModel : BaseListViewModel<ItemBean>() {
    /**
     * Every fetch in this class goes through this one repository instance.
     */
    var res = MineRepository()

    /**个人信息*/
    val detail = MutableLiveData<LawyerDetail>()

    /**
     * Filled only by the checkUserType branch 2 in getUserDetail.
     */
    val expert = MutableLiveData<ExpertInfo>()

    /**
     * Filled by both the 3 and 4 branches of getUserDetail, which make the same call.
     */
    val expertAndAdminStaffDetail = MutableLiveData<List<ExpertAndAdminStaffInfoDetail>>()


    val earnIntegralRule = MutableLiveData<EarnIntegralBean>()

    /**个人积分*/
    val integralResult = MutableLiveData<PersonIntegralBean>()


    /**
     * Written by getDeviceById with value rather than postValue, unlike the other LiveData fields.
     */
    var lawyerMessage = MutableLiveData<Int>()

    /**获取用户详情*/
    fun getUserDetail() {
        launch {
            // A result of 1 or any other unmatched value falls into the empty else, so no LiveData
            // is updated.
            when (checkUserType()) {
                0 -> {
                    // If lawyerId is null the let is skipped and detail keeps its previous value;
                    // otherwise the id is parsed with toInt before the request.
                    UserInfoStore.lawyerId
                        ?.let { detail.postValue(res.getLawyerDetail(it.toInt())) }
                }
                2 -> {
                    // This branch uses a plain let rather than ?.let, so there is no null guard
                    // here as in the other branches.
                    UserInfoStore.userHxId.let {
                        expert.postValue(res.getAdministrativeExpertByHxuserId(it))
                    }

                }
                3 -> {
                    UserInfoStore.lawyerId
                        ?.let {
                            expertAndAdminStaffDetail.postValue(
                                res.getExpertAndAdministrativeStaffDetail(
                                    it.toInt()
                                )
                            )
                        }
                }
                4 -> {
                    UserInfoStore.lawyerId
                        ?.let {
                            expertAndAdminStaffDetail.postValue(
                                res.getExpertAndAdministrativeStaffDetail(
                                    it.toInt()
                                )
                            )
                        }
                }
                else -> {
                }
            }
        }
    }


    /**
     * Builds a new list on every call. When asLawyer is true it holds nine entries: five lawyer
     * entries, customer service, about, feedback and settings. Otherwise it holds two: customer
     * service and settings.
     */
    fun getItem(): List<ItemBean> {
        val itemList = arrayListOf<ItemBean>()
        if (asLawyer()) {
            itemList.add(
                ItemBean(
                    R.id.my_voice_file,
                    R.drawable.my_voice_file_icon,
                    "我的录音文件",
                    0,
                    true
                )
            )
            val itemBean1 = ItemBean(
                R.id.my_server_qy,
                R.drawable.my_server_lawyer,
                "我服务的企业",
                0,
                true
            )
            itemList.add(itemBean1)
            val itemBean = ItemBean(
                R.id.my_vip_client,
                R.drawable.icon_mine_vip_cliient,
                "我的VIP客户",
                0,
                true
            )
            itemList.add(itemBean)

            itemList.add(
                ItemBean(
                    R.id.company_lawyer_through_train,
                    R.mipmap.icon_briefcase,
                    "律企直通车",
                    0,
                    true
                )
            )
            itemList.add(
                ItemBean(
                    R.id.village_legal_advisor,
                    R.drawable.law_icon_ovo_robot,
                    "村居法律顾问",
                    0,
                    true

                )
            )


        }
        // Added for every user, between the two asLawyer blocks. It passes the Boolean before the
        // Int, the reverse of the other entries.
        itemList.add(
            ItemBean(
                R.id.rl_customer_service,
                R.drawable.icon_mine_kf,
                "联系客服",
                true,
                1
            )
        )
        // A second asLawyer check keeps these two entries after customer service in the list
        // order.
        if (asLawyer()) {
            itemList.add(
                ItemBean(
                    R.id.rl_about_us,
                    R.drawable.icon_mine_about_jl,
                    "关于简律",
                    0,
                    false
                )
            )
            itemList.add(
                ItemBean(
                    R.id.rl_feedback,
                    R.drawable.icon_mine_feedback,
                    "意见反馈",
                    0,
                    true
                )
            )
        }
        // Settings is added last for every user.
        itemList.add(
            ItemBean(
                R.id.rl_settings,
                R.drawable.icon_mine_settings,
                "设置",
                0,
                true
            )
        )
        return itemList
    }

    /**
     * Runs without the loading indicator and posts the result to earnIntegralRule.
     */
    fun getZintegralflow(customerid: String) {
        launch(isShowLoading = false) {
            earnIntegralRule.postValue(res.getZintegralflow(customerid))
        }
    }


    /**
     * Runs without the loading indicator and posts the personal points to integralResult.
     */
    fun getPersonIntegral(customerid: String) {
        launch(isShowLoading = false) {
            integralResult.postValue(res.getPersonalIntegral(customerid))
        }
    }

    fun getDeviceById() {
        launch(isShowLoading = false) {
            // If userId is null, nothing is requested and lawyerMessage is left unchanged.
            UserInfoStore.userId?.let {
                lawyerMessage.value = res.getDeviceById(it)
            }

        }
    }

    /**
     * Built on first access; later reads return the same MutableList, so changes made to it
     * persist. Its five entries do not depend on asLawyer.
     */
    val itemList: MutableList<ItemBean> by lazy {
        mutableListOf(

            ItemBean(
                R.id.my_vip_client,
                R.drawable.icon_mine_vip_cliient,
                "我的VIP客户",
                0,
                true
            ),
            ItemBean(
                R.id.rl_customer_service,
                R.drawable.icon_mine_kf,
                "联系客服",
                true,
                1
            ),
            ItemBean(
                R.id.rl_about_us,
                R.drawable.icon_mine_about_jl,
                "关于简律",
                0,
                false
            ),
            ItemBean(
                R.id.rl_feedback,
                R.drawable.icon_mine_feedback,
                "意见反馈",
                0,
                true
            ),
            ItemBean(
                R.id.rl_settings,
                R.drawable.icon_mine_settings,
                "设置",
                0,
                true
            )
        )
    }
}
