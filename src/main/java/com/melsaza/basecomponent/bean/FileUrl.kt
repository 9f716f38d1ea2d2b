package com.melsaza.basecomponent.bean

import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.R

/**
 * 上传附件扩展属性
 */
data class FileUrl(
    var imageUrl:String?="",
    var type:Int=0,
    var name:String?="",
    var resId: Int = if (LibraryComponent.clientType == LibraryComponent.ClientType.CLIENT) R.mipmap.icon_upload_file else R.mipmap.icon_upload_file
)
