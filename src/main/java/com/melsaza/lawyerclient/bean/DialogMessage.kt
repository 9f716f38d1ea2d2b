/*
 * Carries a dialog's title, content and click text; res falls back to R.mipmap.icon_jl_epistolize
 * when omitted.
 */
package com.melsaza.lawyerclient.bean

import com.melsaza.lawyerclient.R

data class DialogMessage(val title: String, val content: String, val click: String,val res:Int=R.mipmap.icon_jl_epistolize)
