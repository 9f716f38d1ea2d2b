/*
 * Empty view model subclass that adds nothing to BaseViewModel.
 */
package com.melsaza.lawyerclient.ui.hipai.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class HipaiViewModel : BaseViewModel() {
}
