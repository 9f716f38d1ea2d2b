/*
 * Lets a caller watch activity creation, resume, stop and destruction by passing only the lambdas
 * it needs, instead of implementing every method of ActivityLifecycleCallbacks. Each override
 * forwards its arguments to the matching lambda when that lambda was given and otherwise does
 * nothing; started, paused and save-instance-state have no lambda and stay empty.
 */
package com.melsaza.basecomponent.simple

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks made of the lambdas given; the other callbacks do nothing.
 */
class ActivityLifecycleCallbacksAdapter(
    private val onCreate: ((Activity, Bundle?) -> Unit)? = null,
    private val onResume: ((Activity) -> Unit)? = null,
    private val onStop: ((Activity) -> Unit)? = null,
    private val onDestroyed: ((Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // savedInstanceState is passed on as it comes: null on a first creation, non-null when the
        // activity is rebuilt from saved state.
        onCreate?.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        onResume?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        onStop?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed?.invoke(activity)
    }
}
