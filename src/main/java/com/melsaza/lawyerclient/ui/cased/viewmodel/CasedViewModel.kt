/*
 * Declares an empty view model for CasedActivity that adds nothing to BaseViewModel.
 */
package com.melsaza.lawyerclient.ui.cased.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class CasedViewModel : BaseViewModel() {

}
