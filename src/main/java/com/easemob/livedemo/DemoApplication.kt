package com.easemob.livedemo

import android.app.Application

/**
 * Application base of the live module; the app's JLApplication extends it and calls onCreate
 * only in its main process. The live helpers take their context from instance.
 */
open class DemoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: DemoApplication
            private set
    }
}
