/*
 * Shows a lawyer's text, audio and video consultation prices. A caller pushes a LawyerInfo in
 * through bindDate, which needs the layout already inflated for the synthetic view references to
 * resolve.
 */
package com.melsaza.lawyerclient.ui.home

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.fragment_service.*

class ServiceFragment : BaseVmFragment<BaseViewModel>() {


    fun bindDate(lawyerInfos: LawyerInfo) {
        // The text price is shown per hour, while the audio and video prices are shown per
        // session.
        tv_pic_money.text = "￥${lawyerInfos.fontconsultprice}/时"
        tv_phone_money.text = "￥${lawyerInfos.audioconsultprice}/次"
        tv_video_conslut.text = "￥${lawyerInfos.videoconsultprice}/次"
    }

    override fun layoutRes(): Int = R.layout.fragment_service

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    companion object {
        fun newInstance() = ServiceFragment()
    }

}
