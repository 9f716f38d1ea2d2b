package com.melsaza.basecomponent.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

/**
 * A province of the bundled province.json, with its cities and each city's districts; the picker
 * shows pickerViewText.
 */
data class JsonBean(
    val name: String?,
    @SerializedName(value = "city", alternate = ["cityList"]) val cityList: List<CityBean>?
) : IPickerViewData {
    override fun getPickerViewText(): String = name ?: ""

    data class CityBean(val name: String?, val area: List<String>?)
}
