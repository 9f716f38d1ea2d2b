/*
 * Fragment bound to the fragment_hipai layout and HipaiViewModel, created through newInstance.
 */
package com.melsaza.lawyerclient.ui.hipai

import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.hipai.viewmodel.HipaiViewModel

class HipaiFragment :BaseVmFragment<HipaiViewModel>(){
    override fun layoutRes(): Int  = R.layout.fragment_hipai

    override fun viewModelClass(): Class<HipaiViewModel> =HipaiViewModel::class.java

    companion object{
        /**
         * The factory returns a fresh instance with no arguments bundle set.
         */
        fun newInstance():HipaiFragment{
            return HipaiFragment()
        }
    }
}
