/*
 * Holds no state or methods beyond what BaseViewModel provides.
 */
package com.hyphenate.easeui.jveaseui.store.cart.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class CartViewModel : BaseViewModel() {

}
