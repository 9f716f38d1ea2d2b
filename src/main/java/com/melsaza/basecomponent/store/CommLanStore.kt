/*
 * Persists a list of strings as one Gson JSON string under a fixed key in a named preferences
 * store, and reads it back as a mutable list.
 */
package com.melsaza.basecomponent.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.core.clearSpValue
import com.melsaza.basecomponent.core.getSpValue
import com.melsaza.basecomponent.core.putSpValue

/**
 * 常用语
 */
object CommLanStore {
    private const val SP_COMM_LAN = "sp_comm_lan"
    private const val KEY_COMM_LAN = "comm_lan"

    private val mGson: Gson by lazy { Gson() }

    /**
     * The saved phrases; empty when nothing was saved.
     */
    fun getCommLan(): MutableList<String> {
        val json = getSpValue(SP_COMM_LAN, LibraryComponent.getInstance(), KEY_COMM_LAN, "")
        // A missing key returns the empty default, so nothing is parsed and a new empty list comes
        // back.
        return if (json.isNotEmpty()) {
            mGson.fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
        } else mutableListOf()
    }

    /**
     * Each call overwrites the whole saved list.
     */
    fun putCommLan(list: List<String>) {
        putSpValue(SP_COMM_LAN, LibraryComponent.getInstance(), KEY_COMM_LAN, mGson.toJson(list))
    }

    /**
     * Clears by store name only, with no key given.
     */
    fun clear() {
        clearSpValue(SP_COMM_LAN, LibraryComponent.getInstance())
    }
}
