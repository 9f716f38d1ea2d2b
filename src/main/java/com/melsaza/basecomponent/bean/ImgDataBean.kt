/*
 * Carries two non-null strings for one image: imageUrl and shortUrl.
 */
package com.melsaza.basecomponent.bean

data class ImgDataBean(
    val imageUrl: String,
    val shortUrl: String
)
