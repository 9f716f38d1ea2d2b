/*
 * Requests runtime permissions through XXPermissions and passes the outcome to optional callbacks.
 * When a request is denied, a toast is shown if the caller is not null, and block then receives
 * false.
 */
package com.melsaza.basecomponent.util

import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.ext.showToast

/**
 * The Activity and Context overloads differ only in what they pass to XXPermissions.with and what
 * shows the toast.
 */
object PermissionUtils {
    /** 申请权限 */
    fun request(
        activity: Activity?,
        permissions: List<String>,
        block: ((Boolean) -> Unit)? = null,
    ) = request(activity, permissions, block,null)

    /**
     * block receives whether all permissions were granted, and block2 receives the never flag and
     * the denied list.
     */
    fun request(
        activity: Activity?, permissions: List<String>,
        block: ((Boolean) -> Unit)?,
        block2: ((Boolean,List<String>) -> Unit)?
    ) = XXPermissions.with(activity)
        .permission(permissions)
        .request(object : OnPermission {
            override fun hasPermission(
                granted: List<String>,
                all: Boolean,
            ) {
                // Passes the all flag through, so a partial grant can report false here.
                block?.invoke(all)
            }

            override fun noPermission(
                denied: List<String>,
                never: Boolean,
            ) {
                // block2 runs first, then the toast, then block(false).
                block2?.invoke(never,denied)
               // The same permission_undefine message is shown whether or not never is set.
               if( never){
                   if (activity != null) {
                       activity.showToast(activity.resources.getString(R.string.permission_undefine))
                   }
               }else{
                   if (activity != null) {
                       activity.showToast(activity.resources.getString(R.string.permission_undefine))
                   }
               }
                // A denial always reaches block as false, even after block2 has run.
                block?.invoke(false)
            }
        })
    /** 申请权限 */
    fun request(
        context: Context?,
        permissions: List<String>,
        block: ((Boolean) -> Unit)? = null,
    ) = request(context, permissions, block,null)
    /**
     * Mirrors the Activity variant, using the Context for the toast and its resources.
     */
    fun request(
        context: Context?,
        permissions: List<String>,
        block: ((Boolean) -> Unit)?,
        block2: ((Boolean,List<String>) -> Unit)?
    ) = XXPermissions.with(context)
        .permission(permissions)
        .request(object : OnPermission {
            override fun hasPermission(
                granted: List<String>,
                all: Boolean,
            ) {
                block?.invoke(all)
            }

            override fun noPermission(
                denied: List<String>,
                never: Boolean,
            ) {
                block2?.invoke(never,denied)
                if( never){
                    if (context != null) {
                        context.showToast(context.resources.getString(R.string.permission_undefine))
                    }
                }else{
                    if (context != null) {
                        context.showToast(context.resources.getString(R.string.permission_undefine))
                    }
                }
                block?.invoke(false)
            }
        })
}
