/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.hyphenate.easeui.jveaseui.cases.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class AnchorViewModel : BaseViewModel()
