/*
 * Top-level app id constants, plus currentPayWay, a shared mutable pay type that starts as VOICE.
 */
package com.pay

import com.melsaza.basecomponent.LibraryComponent

    /*
    唯一标识应用
    */
    const val WX_CLIENT_APP_ID = "YOUR_WX_APP_ID"

    const val WX_LAWYER_APP_ID = ""

  var currentPayWay : LibraryComponent.PayType =  LibraryComponent.PayType.VOICE
