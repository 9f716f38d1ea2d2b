/*
 * An empty view model that adds no state or behaviour to BaseViewModel.
 */
package com.hyphenate.easeui.jveaseui.dialog

import com.melsaza.basecomponent.base.BaseViewModel

class AppDownloadViewModel():BaseViewModel(){

}
