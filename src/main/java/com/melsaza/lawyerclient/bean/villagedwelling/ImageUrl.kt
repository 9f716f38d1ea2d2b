package com.melsaza.lawyerclient.bean.villagedwelling

import com.melsaza.lawyerclient.R

/**
 * 自定义占位图
 */
data class ImageUrl(
    var imageUrl: String = "",
    var type: Int = 0,
    var resId: Int = R.drawable.uploadicon
)
