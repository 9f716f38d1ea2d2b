package com.melsaza.basecomponent.bean

/**
 * Reply of /wx/createAdvancedOrder read by goPayGift: the WeChat order in orderinfo.
 */
data class PrePayBeanKT(val isCard: Int, val orderinfo: Orderinfo?)
