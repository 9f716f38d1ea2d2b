package com.melsaza.lawyerclient.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * Row of an options picker; the picker shows name.
 */
class ProvinceBean(
    val id: Long,
    val name: String,
    val description: String,
    val others: String
) : IPickerViewData {
    override fun getPickerViewText(): String = name
}
