/*
 * Bundles a purchase count, a ZShoper, a ZGoodsList list and a raw JsonObject into one mutable,
 * Serializable value.
 */
package com.melsaza.basecomponent.bean.store

import com.google.gson.JsonObject
import java.io.Serializable

data class ShopBean(
    var purchasednum: String, //购买量
    var zshoper: ZShoper,
    var zgoodslist: List<ZGoodsList>,
    var goodtypelist: JsonObject
):Serializable
