/*
 * Contract for filling a content text view and a head image from a UserInfo that may be null.
 */
package com.melsaza.basecomponent.dialog

import android.widget.ImageView
import android.widget.TextView
import com.melsaza.basecomponent.store.UserInfo

interface IReloginInfo {

    fun setUserInfo(userInfo: UserInfo?, tvContent: TextView, ivHead: ImageView)
}
