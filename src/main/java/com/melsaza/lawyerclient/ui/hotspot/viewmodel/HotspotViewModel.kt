/*
 * ViewModel for the hotspot screen that adds nothing to BaseViewModel.
 */
package com.melsaza.lawyerclient.ui.hotspot.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel

class HotspotViewModel : BaseViewModel()
