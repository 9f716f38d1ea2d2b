package com.melsaza.basecomponent.event

import com.melsaza.basecomponent.bean.PayDescBean

/**
 * The pay request a lawyer's message asks the client to pay: the same fields as PayDescBean.
 */
typealias LawyerMsgToPayEvent = PayDescBean
