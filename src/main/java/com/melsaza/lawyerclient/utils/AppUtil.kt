package com.melsaza.lawyerclient.utils

import com.melsaza.lawyerclient.JLApplication
import java.io.IOException
import java.util.Properties

object AppUtil {

    /**
     * Reads the properties file assetName from the app's assets. A missing or unreadable file
     * gives empty Properties. Needs JLApplication.instance to be set.
     */
    @JvmStatic
    fun getProperty(assetName: String): Properties {
        val properties = Properties()
        try {
            JLApplication.instance.assets.open(assetName).use { properties.load(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return properties
    }
}
