/*
 * Pairs an order filter's selected index with its type and state option lists.
 */
package com.melsaza.lawyerclient.bean

import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean

data class OrderFiltrate(var selectIndex:Int,var orderType:MutableList<ConsulTypeBean>,var orderState:MutableList<CommBean>)
