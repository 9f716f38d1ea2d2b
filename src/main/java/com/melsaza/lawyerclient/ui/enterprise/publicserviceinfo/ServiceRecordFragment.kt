/*
 * Fills the service record fields from the bean held by the top PublicServiceInfoActivity. The
 * fields filled depend on that activity's raw title.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import android.text.TextUtils

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoActivity.Companion.expertConsultationInfo
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoActivity.Companion.legalClinicInfo
import kotlinx.android.synthetic.main.fragment_service_record.*

class ServiceRecordFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_service_record
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        // Reads whatever activity is on top when the view is set up; if that is not
        // PublicServiceInfoActivity, every field keeps its layout text.
        val bean = ActivityHelper.topAct
        if (bean is PublicServiceInfoActivity) {
            val mMenZhenBean = bean.mMenZhenBean
            val title_2 = bean.title_2
            // Only the legal clinic branch fills tv_create. The expert branch leaves it unset, and
            // a null or other title fills nothing.
            if (TextUtils.equals(title_2, legalClinicInfo)) {
                if (mMenZhenBean != null) {
                    tv_service_state.text = mMenZhenBean.status//获取服务状态
                    tv_service_date.text = mMenZhenBean.tiJianTime//预约服务时间
                    tv_create_date.text = mMenZhenBean.createTime//创建时间
                    tv_create.text = mMenZhenBean.mechanism//创建机构
                }
            } else if (TextUtils.equals(title_2, expertConsultationInfo)) {
                if (mMenZhenBean != null) {
                    tv_service_state.text = mMenZhenBean.status
                    tv_service_date.text = mMenZhenBean.tiJianTime
                    tv_create_date.text = mMenZhenBean.createTime
                }
            }
        }
    }

    // Adds nothing beyond the base behaviour; this fragment loads no data of its own.
    override fun initData() {
        super.initData()
    }

}
