/*
 * Fragment tied to PublicServiceInfoViewModel with an empty initView; binData stores the parsed
 * MenZhen in menZhen.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel.PublicServiceInfoViewModel

class PublicServiceInfoFragment : BaseVmFragment<PublicServiceInfoViewModel>() {
    private var menZhen: MenZhen? = null
    override fun layoutRes(): Int {
        return R.layout.fragment_public_service_info
    }

    override fun viewModelClass(): Class<PublicServiceInfoViewModel> {
        return PublicServiceInfoViewModel::class.java
    }

    override fun initView() {
    }

    fun binData(json: String?) {
        // Null or absent JSON gives a null menZhen; malformed text makes Gson throw.
        menZhen = Gson().fromJson(json, MenZhen::class.java)
    }

}
