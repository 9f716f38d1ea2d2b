/*
 * Fragment for the popularity screen that hands BaseVmFragment its ViewModel class and its layout
 * resource; newInstance() builds it without arguments.
 */
package com.melsaza.lawyerclient.ui.hotspot

import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.hotspot.viewmodel.HotspotViewModel

/**
 * 人气
 */
class HotspotFragment : BaseVmFragment<HotspotViewModel>() {

    override fun viewModelClass(): Class<HotspotViewModel> {
        return HotspotViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_hotspot
    }

    companion object {
        fun newInstance() = HotspotFragment()
    }
}
