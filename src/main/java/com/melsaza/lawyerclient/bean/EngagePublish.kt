/*
 * Holds one recruitment or outsourcing posting with its contract fields, and sorts the time left
 * on the contract, from contractend against the current clock, into codes 1 to 3.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * 招聘外包
 * 1.未开始
 * 2.待沟通
 * 3.招聘中
 * 4.待授课
 * 6.已接受
 * 7.待签约
 */
data class EngagePublish(
        val createtime: String,
        val departid: Int,
        val deptname: String,
        val id: Int,
        val numofpeople: Int,
        val publisher: String,
        val publisherid: Int,
        /**
         * 招聘类型：1律师招聘，3外包
         */
        val recruitmenttype: Int,
        val status: Int,
        val title: String,
        var isaccept: Int,
        val vcontent: String,
        val contractfile: String,//合同文件地址，合同文件
        val contractend: Long,//合同结束时间
        val contractbegin: Long,//合同开始时间
        val contractstatus: Int//合同状态，1为无合同，2为待签约，3为已签约
) : Serializable {

    /**
     * Milliseconds, matching System.currentTimeMillis.
     */
    companion object {
        const val ONE_DAY = 86400000L
        const val THIRTY_DAYS = 30 * ONE_DAY
    }

    /**
     * 获取合同状态
     * 1 超过30天的工期
     * 2 30天之内的工期
     * 3 过期的工期
     */
    fun getCurrDate(): Int {
        // A zero contractend returns 1, the same code as an end more than thirty days away.
        if (contractend == 0L) {
            return 1
        }
        val currDate = System.currentTimeMillis()
        val sub = contractend - currDate
        return if (sub <= THIRTY_DAYS) {
            // Example: an end ten days ahead gives sub 864000000, so 2; an end already passed
            // gives a negative sub, so 3.
            if (sub in 0..THIRTY_DAYS) {
                2
            } else {
                3
            }
        } else {
            1
        }
    }


}
