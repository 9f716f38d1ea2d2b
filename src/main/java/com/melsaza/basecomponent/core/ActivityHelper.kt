/*
 * Tracks live activities in creation order, plus the resumed ones, through lifecycle callbacks
 * that init must register first. The last tracked activity is the context for starting new
 * screens, with each map entry copied into the intent as an extra. finish matches tracked
 * activities by exact class, and exitLogin finishes them all before routing by client type.
 */
package com.melsaza.basecomponent.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.ext.putExtras
import com.melsaza.basecomponent.simple.ActivityLifecycleCallbacksAdapter

/**
 * 活动页面辅助类
 */
object ActivityHelper {

    /**
     * 页面活动栈
     */
    val activities = mutableListOf<Activity>()
    /**
     * An activity is added on resume and removed only on stop, so a paused but still visible
     * activity counts as foreground. The contains check keeps a repeated resume from adding it
     * twice.
     */
    val resumeActivity = mutableListOf<Activity>()

    /**
     * 初始化监听页面的打开和关闭
     */
    fun init(application: Application) {
        // Appending on create and removing on destroy keeps the last element the newest live
        // activity.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksAdapter(
                onCreate = { activity, _ ->
                    activities.add(activity)
                },
                onResume = {
                    if (!resumeActivity.contains(it)) {
                        resumeActivity.add(it)
                    }
                },
                onStop = { resumeActivity.remove(it) },
                onDestroyed = { activities.remove(it) }
        ))
    }

    /**
     * 跳转一个activity
     */
    fun start(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) {
        // Needs at least one tracked activity: on an empty list lastIndex is -1 and the lookup
        // throws IndexOutOfBoundsException.
        activities[activities.lastIndex].apply {
            val intent = Intent(this, clazz)
            params.forEach { intent.putExtras(it.key to it.value) }
            startActivity(intent)
        }
    }


    /**
     * 跳转一个activity
     */
    fun start2(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) {
        activities[activities.lastIndex].apply {
            val intent = Intent(this, clazz)
            params.forEach { intent.putExtras(it.key to it.value) }
            // The flag is assigned rather than or-ed. With CLEAR_TOP, if an instance of clazz is
            // already in the task, the activities above it are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * 跳转一个有动画效果的activity
     */
    fun startOpen(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) {
        activities[activities.lastIndex].apply {
            val intent = Intent(this, clazz)
            params.forEach { intent.putExtras(it.key to it.value) }
            startActivity(intent)
            // Called right after startActivity, so the incoming screen uses activity_open and the
            // 0 gives the outgoing one no animation.
            this.overridePendingTransition(R.anim.activity_open, 0)
        }
    }


    /**
     * 跳转可以回传数据的activity
     */
    fun startResult(clazz: Class<out Activity>, requestCode: Int, params: Map<String, Any?> = emptyMap()) {
        activities[activities.lastIndex].apply {
            val intent = Intent(this, clazz)
            params.forEach { intent.putExtras(it.key to it.value) }
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 关闭所有指定的Activity
     */
    fun finish(vararg clazz: Class<out Activity>) {
        // finish only schedules destruction, and removal happens later in onDestroyed, so the list
        // is not changed during this loop. Subclasses of a listed class do not match.
        activities.forEach {
            if (clazz.contains(it::class.java)) {
                it.finish()
            }
        }
    }

    fun finish2(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) {
        finish(clazz)
    }

    /**
     * 当前主页面有活动吗
     */
    fun isOnForeground(): Boolean = resumeActivity.isNotEmpty()

    /**
     * 获取顶层页面
     */
    fun getTopAct(): Activity = activities[activities.lastIndex]

    /**
     * getTopAct() read as a property.
     */
    val topAct: Activity
        /**
         * JvmName avoids a JVM signature clash with getTopAct().
         */
        @JvmName("topAct") get() = getTopAct()

    /**
     * 退出登录
     */
    fun exitLogin() {
        activities.forEach {
            it.finish()
        }
        // LAWYER clients go to startLoginActivity(0); every other client type goes to
        // startMainActivity.
        if (LibraryComponent.clientType == LibraryComponent.ClientType.LAWYER) {
            JVProxyHelper.startLoginActivity(0)
        } else {
            JVProxyHelper.startMainActivity("")
        }
    }

    /**
     * Starts from the fragment rather than the top tracked activity, so the result reaches that
     * fragment's onActivityResult.
     */
    fun startResult(clazz: Class<out Activity>, requestCode: Int, fragment: Fragment, params: Map<String, Any?> = emptyMap()) {
        val intent = Intent(fragment.activity, clazz)
        params.forEach { intent.putExtras(it.key to it.value) }
        fragment.startActivityForResult(intent, requestCode)
    }

}
