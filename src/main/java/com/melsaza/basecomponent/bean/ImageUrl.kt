/*
 * Holds one image slot. When resId is omitted, CLIENT builds default to icon_add_camera and all
 * others to icon_add_pic.
 */
package com.melsaza.basecomponent.bean

import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.R

data class ImageUrl(
    var imageUrl: String? = "",
    var type: Int = 0,
    var resId: Int = if (LibraryComponent.clientType == LibraryComponent.ClientType.CLIENT) R.drawable.icon_add_camera else R.drawable.icon_add_pic,
)
