package com.melsaza.basecomponent.bean

import com.pay.PayBean

/**
 * Reply of /wx/createAdvancedOrder read by goPayGift: the WeChat order in orderinfo.
 */
data class PrePayBeanKT(val isCard: Int, val orderinfo: PayBean?)
