/*
 * Runs an action after a delay through a Handler, logging any Exception instead of propagating it.
 */
package com.melsaza.basecomponent.util

import android.os.Handler

// 延迟执行，异常只记录日志
fun delay(time:Long,action:()->Unit){
    val handler = Handler()
    handler.postDelayed({
        try {
            action()
        }catch (e:Exception){
            XLog.i("TaskKt=======","TaskKt======="+e)
        }
    },time)
}
