/*
 * Hosts CreateAddressFragment and chooses its title from the ACTIVITY_TYPE intent extra. The
 * companion holds the keys and mode values that AddressFragment uses when it starts this screen.
 */
package com.hyphenate.easeui.jveaseui.store.address

import com.melsaza.basecomponent.base.HasTitleActivity

class CreateAddressActivity :HasTitleActivity<com.melsaza.basecomponent.base.BaseViewModel>(){

    override fun getTitleString(): String {
        // A missing extra defaults to CREATE_ADDRESS. Any value other than 0 or 1 gives an empty
        // title.
        return when (intent?.getIntExtra(ACTIVITY_TYPE,CREATE_ADDRESS)) {
            CREATE_ADDRESS -> {
                "新建地址"
            }
            ALTER_ADDRESS -> {
                "修改地址"
            }
            else -> {
                ""
            }
        }
    }

    override fun getFragment(): CreateAddressFragment  = CreateAddressFragment()

    override fun viewModelClass(): Class<com.melsaza.basecomponent.base.BaseViewModel>? {
        return com.melsaza.basecomponent.base.BaseViewModel::class.java
    }

    override fun observe() {

    }

    override fun initData() {
    }

    companion object {
        const val ACTIVITY_TYPE = "activity_type"
        const val CREATE_ADDRESS = 0
        const val ALTER_ADDRESS = 1
        /**
         * The value is the ShoppingAddress being edited, and it is sent only in ALTER_ADDRESS
         * mode.
         */
        const val BEAN_KEY = "bean_key" //对应地址实体 ShoppingAddress
    }
}
