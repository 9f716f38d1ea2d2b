/*
 * Declares a single read-only Long refreshTime that implementers must supply.
 */
package com.melsaza.lawyerclient.ui.order.adapter

interface RefreshTimeCallBack {
    val refreshTime: Long
}
