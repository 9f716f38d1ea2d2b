package com.melsaza.basecomponent.event

/**
 * Posted when a refund of an order is asked for.
 */
data class RefundEvent(val orderNumber: String?, val amount: String?, val refundType: String?)
