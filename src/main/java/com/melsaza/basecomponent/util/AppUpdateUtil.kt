/*
 * Returns true only when the given version code is strictly greater than the installed app's code,
 * so an equal code returns false.
 */
package com.melsaza.basecomponent.util

import com.melsaza.basecomponent.LibraryComponent
import com.qmuiteam.qmui.util.QMUIPackageHelper

object  AppUpdateUtil{

    fun checkVersion(version: Long):Boolean{


        //判断版本
        val appCode = QMUIPackageHelper.getAppVersionCode(LibraryComponent.instance)
       return version > appCode

    }
}
