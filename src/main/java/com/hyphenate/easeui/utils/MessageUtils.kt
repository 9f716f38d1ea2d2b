/*
 * Recognises command messages delivered as text and pulls values out of them. Each check parses
 * the string with getStringToMap and, through isMessageCenterCmd, first requires a type of
 * messagecenter and a messageclass key. The messageclass value then selects the kind, some kinds
 * with one more required key. The getters run their matching check first and return an empty
 * string or an empty map when it fails, so they can be called on any message.
 */
package com.hyphenate.easeui.utils

import com.melsaza.basecomponent.util.getStringToMap

object MessageUtils {
    private const val MESSAGE_CLASS = "messageclass"
    private const val CASE_TYPE = 9
    private const val MESSAGE_CASE_ID = "caseId"
    private const val UNKNOWN_TYPE = 200
    private const val MESSAGE_CONSULT_ID = "consultserviceid"
    private const val MESSAGE_ANCHOR_STATUS = "status"
    private const val ANCHOR_TYPE = 201
    const val ENGAGE_STATUS = "status"
    private const val CORRECT_ENGAGE = 7
    private const val VILLAGE_ENGAGE = 8
    private const val MESSAGE_ENGAGE = 6
    private const val MESSAGE_CENTER = "messagecenter"
    private const val MESSAGE_TYPE = "type"
    private const val MESSAGE_CMD_TIME_COUNT_DOWN = 5
    private const val MESSAGE_TIME_COUNT = "time"
    //前缀
    private fun isMessageCenterCmd(msg: String): Boolean {
        // Each public check calls getStringToMap again after this one, so a single message is
        // parsed several times per call.
        val map = getStringToMap(msg)
        return map.size != 1 && map.containsKey(MESSAGE_TYPE) && map[MESSAGE_TYPE] ==
                MESSAGE_CENTER && map.containsKey(MESSAGE_CLASS)
    }

    //聊天页面的案件信息
    fun isCaseCmdMsg(msg: String): Boolean {
        // Class values are compared with their string form. For example, CASE_TYPE 9 matches only
        // a value equal to "9", and an Int 9 in the map would not be equal.
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                CASE_TYPE.toString() && getStringToMap(msg)
                .containsKey(MESSAGE_CASE_ID)
    }

    fun isUnknownCmdMsg(msg: String): Boolean {
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                UNKNOWN_TYPE.toString() && getStringToMap(msg)
                .containsKey(MESSAGE_CONSULT_ID)
    }

    //律师主播，是否允许直播
    fun isApplyAnchorStatus(msg: String): Boolean {
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                ANCHOR_TYPE.toString() && getStringToMap(msg).containsKey(ENGAGE_STATUS)
    }

    fun getCaseId(msg: String): String {
        return if (isCaseCmdMsg(msg)) {
            // A message with type messagecenter, messageclass "9" and caseId "12" yields "12". Any
            // message failing isCaseCmdMsg yields "".
            getStringToMap(msg)[MESSAGE_CASE_ID].toString()
        } else {
            ""
        }
    }

    fun getConsultServiceId(msg: String): String {
        return if (isUnknownCmdMsg(msg)) {
            getStringToMap(msg)[MESSAGE_CONSULT_ID].toString()
        } else {
            ""
        }
    }

    fun getStatus(msg: String): Map<String,Any>{
       return  if(isApplyAnchorStatus(msg)){
            // The whole parsed map comes back, so the caller reads status from it itself. An empty
            // map means the message was not an anchor-status command.
            getStringToMap(msg)
        }else{
            emptyMap()
        }
    }

    //得到消息的时间
    fun isMessageCmdTime(msg: String): Boolean {
        val map = getStringToMap(msg)
        // The map parsed just above is reused for the class and time checks instead of being
        // parsed again.
        return isMessageCenterCmd(msg) && map[MESSAGE_CLASS] ==
                MESSAGE_CMD_TIME_COUNT_DOWN.toString() && map
                .containsKey(MESSAGE_TIME_COUNT)
    }

    //接受法律服务的提醒消息
    fun isEngageCmdMsg(msg: String): Boolean {
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                MESSAGE_ENGAGE.toString() && getStringToMap(msg).containsKey(ENGAGE_STATUS)
    }

    /**
     * Classes 7 here and 8 in isVillageEngage need no extra key, only the class value.
     */
    fun isCorrectEngage(msg: String): Boolean {
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                CORRECT_ENGAGE.toString()
    }

    fun isVillageEngage(msg: String): Boolean {
        return isMessageCenterCmd(msg) && getStringToMap(msg)[MESSAGE_CLASS] ==
                VILLAGE_ENGAGE.toString()
    }
}
