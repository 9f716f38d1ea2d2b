/*
 * Holds one goods entry as a single serializable value, mixing item, price, order, refund, shop
 * and recipient fields with mutable selection, rating and image state.
 */
package com.melsaza.basecomponent.bean.store

import com.melsaza.basecomponent.bean.ImageUrl
import java.io.Serializable

/**
 * Every constructor parameter except init must be passed. Because it is a data class, equals,
 * hashCode and copy cover all of them, including the var fields such as num, isSelect and
 * imageUrls. Changing any of these after storing the object in a HashSet or map key changes its
 * hash. Java serialization also needs the ImageUrl and Specificationsmodel elements to be
 * Serializable, or writing the object throws NotSerializableException.
 */
data class Goodslist(
    val applyimg: String,
    val applyreason: String,
    val createtime: String,
    val ctime: Long,
    val dealctime: String,
    val dealhxuserid: String,
    val dealid: Int,
    val dealreason: String,
    val dealtime: Long,
    val refundfee: Double,
    val refundnumber: String,
    val refundtime: String,
    val refundtype: Int,
    val source: Int,
    val zcushxuserid: String,
    val zcusname: String,
    val zgoodsimg: String,
    val zgoodsname: String,
    val zgoodsnum: Int,
    val zshopername: String,
    val business: String,
    val goodsid: Int,
    val goodsimg: String?,
    val image: String?,
    val hxuserid: String,
    val id: Int,
    val name: String?,
    val nowprice: String,
    var num: Int,
    var zgoodsid:Int,
    val oldprice: String,
    val recdate: Long,
    val shopimg: String,
    val shopname: String,
    val status: Int,
    val userid: Int,
    val address: String,
    val goodsname: String?,
    val goodsmoney: String?,
    val goodsstatus: Int,
    val money: String,
    val ordernumber: String?,
    val phone: String,
    val reason: String,
    val remark: String,
    val saleprice: String,
    val receivehxuserid: String,
    val receiveuser: String,
    val receiveuserid: Int,
    var isSelect: Boolean,
    var evaluate: String?,
    var starNum: Int,
    var uploadImage: String?,
    var imageUrls: List<ImageUrl>?,
    var imageLoc: ArrayList<String>?,
    var totalfee: String?,
    var zshoperid: Int,
    var init: Boolean = false,
    val ordertype: Int,
    var lvcoin: String,
    var specificationstype: Int,
    var pifanum: Int,
    var specifications: String,
    var zdistricttypename: String,
    var specificationsmodel: List<Specificationsmodel>
) : Serializable {
}
