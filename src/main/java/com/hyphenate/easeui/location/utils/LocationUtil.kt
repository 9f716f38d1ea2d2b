/*
 * Wraps one Baidu LocationClient, built the first time startLocation is called, through a single
 * shared instance. Each start yields one fix: the listener stops the client, copies the address
 * parts into companion fields and posts the whole BDLocation on LiveEventBus. All fields live in
 * the companion object, so the last fix and the user's picked region can be read anywhere in the
 * app until they are overwritten, and the setters can overwrite the located values too.
 */
package com.hyphenate.easeui.location.utils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.hyphenate.easeui.EaseModule
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 百度单次定位。定位到地址后记下省、市、区、街道和详细地址，再把结果发到 "baidu_location" 频道。
 * 另外保存用户在选择页选定的省、市、区（Select 系列）。LocationClient.setAgreePrivacy(true) 须先调用。
 */
class LocationUtil private constructor() {

    /**
     * Built lazily, so EaseModule's app context must already exist when startLocation is first
     * called.
     */
    private val client: LocationClient by lazy {
        LocationClient(EaseModule.getInstance().appContext).apply {
            setLocOption(LocationClientOption().apply {
                // bd09ll is Baidu's own latitude/longitude system. setIsNeedAddress makes the fix
                // carry the address that the listener reads.
                setCoorType("bd09ll")
                setIsNeedAddress(true)
                setOpenGps(true)
            })
            registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation) {
                    // One fix per start; stopping lets the next startLocation() locate again.
                    stop()
                    // A fix without an address leaves the stored fields as they were and posts
                    // nothing, although the client is already stopped.
                    val address = location.address ?: return
                    province = address.province
                    city = address.city
                    district = address.district
                    town = address.town
                    conutry = address.address
                    LiveEventBus.get("baidu_location", BDLocation::class.java).post(location)
                }
            })
        }
    }

    fun startLocation() {
        // Every call starts a new single fix, because the listener stops the client after each
        // result.
        client.start()
    }

    companion object {
        /**
         * lazy's default synchronized mode creates one instance even when several threads ask at
         * the same time.
         */
        private val single by lazy { LocationUtil() }
        private var province: String? = null
        private var city: String? = null
        private var district: String? = null
        private var town: String? = null
        private var conutry: String? = null
        private var provinceSelect: String? = null
        private var citySelect: String? = null
        private var districtSelect: String? = null

        fun getInstance(): LocationUtil = single

        fun getProvince(): String? = province
        fun setProvince(value: String?) { province = value }
        fun getCity(): String? = city
        fun setCity(value: String?) { city = value }
        fun getDistrict(): String? = district
        fun setDistrict(value: String?) { district = value }
        fun getTown(): String? = town

        /**
         * 定位到的详细地址
         */
        fun getConutry(): String? = conutry

        fun getProvinceSelect(): String? = provinceSelect
        fun setProvinceSelect(value: String?) { provinceSelect = value }
        fun getCitySelect(): String? = citySelect
        fun setCitySelect(value: String?) { citySelect = value }
        fun setDistrictSelect(value: String?) { districtSelect = value }
    }
}
