/*
 * A view model with an empty body; all of its behaviour comes from BaseViewModel.
 */
package com.easemob.livedemo.ui.other.viewmodels

import com.melsaza.basecomponent.base.BaseViewModel

class LiveViewModel : BaseViewModel()
