/*
 * Declares an empty view model that inherits everything from BaseViewModel.
 */
package com.hyphenate.easeui.jveaseui.store.address.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class AddressViewModel : BaseViewModel(){

}
