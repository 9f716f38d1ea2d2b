package com.pay

import android.content.Context

/**
 * A way to pay an order made by the server (PayFactory.getPayWay picks one).
 */
interface Pay {
    fun goPay(context: Context, payBean: PayBean)
}
