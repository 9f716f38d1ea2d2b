package com.melsaza.basecomponent.bean.store

import java.io.Serializable

//商品（作品）信息
data class AllTypeProductListBean(
    //类别
    val zdistricttypename: String,
    val productListBeans: MutableList<ProductListBean>
): Serializable
