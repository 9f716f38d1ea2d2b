/*
 * onTick writes into the TextView the whole days from now until the epoch-millisecond timestamp
 * millisInFuture, and does nothing when that value is zero or negative. Both times are formatted
 * and parsed back with the same pattern, which drops milliseconds, and exceptions are swallowed.
 */
package com.melsaza.basecomponent.util

import android.text.format.DateFormat
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 验证码倒计时的
 */
class VerifyCodeTimeDown(millisInFuture:Long,timer: TextView) {

    var millisInFuture:Long
    private val timer : TextView

    init {
        this.millisInFuture = millisInFuture
        this.timer = timer
    }

    fun onTick(){

        if (millisInFuture<=0){
            return
        }
        val nowtime = getNowTime()
        val date = conversionTime(millisInFuture)
        try {
            val diff = date?.time!! - nowtime.time;
            // Long division truncates toward zero, so 36 hours left shows 1, and a time already
            // passed by less than a day shows 0.
            val day = diff / (1000 * 60 * 60 * 24)

            timer.text = day.toString()
        }catch (e:Exception){
        }
    }



    fun conversionTime(timeStamp:Long):Date?{
        var format:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd EEEE HH:mm:ss");
        var dateStr = format.format(Date(timeStamp))
        return format.parse(dateStr)
    }

    fun getNowTime():Date{
        var format:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd EEEE HH:mm:ss");
        var dateFormat = DateFormat.format("yyyy-MM-dd EEEE HH:mm:ss", System.currentTimeMillis())
        return format.parse(dateFormat.toString())
    }




}
