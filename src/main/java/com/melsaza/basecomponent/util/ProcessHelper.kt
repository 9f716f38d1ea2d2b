/*
 * Decides whether the code runs in the app's main process by finding the current pid among the
 * running app processes and comparing that process's name with the package name.
 */
package com.melsaza.basecomponent.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log

fun isMainProcess(context: Context): Boolean {
    return context.packageName == currentProcessName(context)
}

/**
 * Returns "" when no running process matches the pid, so isMainProcess then returns false.
 */
private fun currentProcessName(context: Context): String {
    val pid = Process.myPid()
    var processName = ""
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (process in manager.runningAppProcesses) {
        if (process.pid == pid) {
            Log.d("okhttp,currentProcess", process.processName)
            processName = process.processName
            break
        }
    }
    return processName
}
