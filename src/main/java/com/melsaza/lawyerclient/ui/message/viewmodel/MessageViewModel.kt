/*
 * Lets the message screen read and save its list of strings through CommLanStore. Reading the list
 * also sets the refresh status to false, so observers stop showing a refresh.
 */
package com.melsaza.lawyerclient.ui.message.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.CommLanStore

class MessageViewModel : BaseListViewModel<String>() {

    fun getCommLan() : MutableList<String>{
        getRefreshStatus().value = false
        return CommLanStore.getCommLan()
    }

    fun saveCommLan(list: MutableList<String>) {
        CommLanStore.putCommLan(list)
    }
}
