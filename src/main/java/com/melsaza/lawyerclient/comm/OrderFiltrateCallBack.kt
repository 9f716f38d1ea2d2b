/*
 * Callback that receives a position index together with an OrderFiltrate value.
 */
package com.melsaza.lawyerclient.comm

import com.melsaza.lawyerclient.bean.OrderFiltrate

interface OrderFiltrateCallBack {
    fun filtrateOrder(index: Int, orderFiltrate: OrderFiltrate)
}
