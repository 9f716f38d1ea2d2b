package com.melsaza.lawyerclient.bean

import com.melsaza.basecomponent.bean.FiltrateBean

/**
 * 筛选，标题
 */
data class FilerTitleCardBean(
        val left: FiltrateBean,
        val right: RightTitleBean
)
