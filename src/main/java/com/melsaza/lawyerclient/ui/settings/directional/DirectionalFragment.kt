/*
 * Binds a SwitchButton to the stored directional-shielding flag: initView sets the switch from
 * UserInfoStore, then writes each later toggle back to the store.
 */
package com.melsaza.lawyerclient.ui.settings.directional

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.SwitchButton
import com.melsaza.lawyerclient.R

class DirectionalFragment : BaseVmFragment<BaseViewModel>() {

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_change_directional

    override fun initView() {
        super.initView()
        var isCheckedComparer = UserInfoStore.getIsShieldingDirectional()
        // The value is applied before the listener is attached, so loading it cannot trigger a
        // write. The view!! calls require the fragment's view to exist when initView runs.
        view!!.findViewById<SwitchButton>(R.id.switch_button).setChecked(isCheckedComparer)
        view!!.findViewById<SwitchButton>(R.id.switch_button).setOnCheckedChangeListener { isChecked ->
            UserInfoStore.setIsShieldingDirectional(isChecked)
        }
    }

    override fun observe() {
        super.observe()
    }
}
