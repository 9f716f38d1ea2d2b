/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.melsaza.lawyerclient.ui.aboutus.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class AboutUsViewModel : BaseViewModel() {

}
