package com.melsaza.lawyerclient.ui.mine

import android.view.View
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.mine.viewmodel.IntegralDetailViewModel

class IntegralRuleFragment : BaseVmFragment<BaseViewModel>() ,View.OnClickListener{


    override fun initView() {
    }


    override fun layoutRes(): Int {
        return R.layout.layout_integral_rule
    }

    /**
     * This is accepted because IntegralDetailViewModel is a subtype of BaseViewModel, so the
     * narrower class is returned.
     */
    override fun viewModelClass(): Class<out IntegralDetailViewModel>? {
        return IntegralDetailViewModel::class.java
    }

    override fun onClick(v: View) {
    }
}
