/*
 * Pairs one name string with a list of CommBean items as a read-only record.
 */
package com.melsaza.lawyerclient.bean

import com.melsaza.basecomponent.bean.CommBean

data class RightTitleBean(
        val name: String,
        val list: List<CommBean>
)
