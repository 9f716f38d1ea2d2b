/*
 * Holds one mediation agency record as an immutable data class, with value-based equality, copy
 * and toString; Serializable lets it pass through Java serialization.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Because citycode, provincecode and village are typed Any, serializing an instance throws at
 * runtime if their values aren't Serializable.
 */
data class MediationAgencyListBean(
        val address: String,
        val area: String,
        val city: String,
        val citycode: Any,
        val id: Int,
        val introduction:String,
        val name: String,
        val parentid: Int,
        val phone: String,
        val photo: String,
        val province: String,
        val provincecode: Any,
        val responsible: String,
        val responsiblephone: String,
        val responsiblephoto: String,
        val township: String,
        val specialities:String,
        val institutionid:String,
        val institutionname:String,
        val profile:String,
        val village: Any
):Serializable
