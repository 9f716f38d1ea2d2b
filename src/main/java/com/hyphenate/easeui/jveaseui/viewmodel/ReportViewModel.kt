/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class ReportViewModel: BaseViewModel()
