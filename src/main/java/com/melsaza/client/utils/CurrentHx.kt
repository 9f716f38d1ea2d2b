package com.melsaza.client.utils

import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin

/**
 * True when the client app is logged in and the current HuanXin user is the stored HuanXin id
 */
fun isTeleHx() =
        if (LibraryComponent.clientType == LibraryComponent.ClientType.CLIENT
            && isLogin()
            && EMClient.getInstance().isLoggedInBefore
        ) {
            // Reached only when all three checks pass, so a logged-out or lawyer build never
            // compares ids.
            EMClient.getInstance().currentUser == UserInfoStore.rHxId
        } else {
            false
        }
