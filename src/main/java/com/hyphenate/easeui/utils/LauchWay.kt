/*
 * Routes the app to its chat and call screens. Every chat entry point first compares the target id
 * with the logged-in user's id from EMClient. On a match it only shows the cant_chat_yourself
 * toast. Otherwise it builds a map of string keys to values and passes it, with JVChatActivity, to
 * ActivityHelper.start, or to ActivityHelper.startResult in goChat2 and goChat3. The voice, video
 * and conference methods skip the self check and open the call screens instead. The conference
 * methods build an Intent themselves from the activity on top of the tracked list.
 */
package com.hyphenate.easeui.utils

import android.content.Intent
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.putExtras
import com.melsaza.basecomponent.ext.showToast

/** 决定启动哪个Activity */
    object LauchWay {
        /**
         * The conversation id serves both as the value for the self check and as the userId handed
         * to the chat screen, so peer, group and room conversations all reopen under their own id.
         */
        fun goChat(em: EMConversation) {
            val toChatUsername = em.conversationId()
            if (toChatUsername ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // chatType is put only for group conversations. A ChatRoom conversation gets 3 and
                // any other group gets 2. A one-to-one conversation gets no chatType key at all,
                // unlike goChat(userName), which sends 1.
                val map: MutableMap<String, Any> = mutableMapOf<String, Any>("userId" to toChatUsername).apply {
                    if (em.isGroup)
                        put("chatType",
                                if (em.type ==
                                        EMConversation.EMConversationType.ChatRoom)
                                    3
                                else
                                    2)
                }

                ActivityHelper.start(
                        JVChatActivity::class.java,
                        map)
            }

        }

        fun goChat(groupId: String, groupName: String) {
            if (groupId ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // This group launch differs from the other group overloads only in the extra
                // smallGroup value 4. chatType is fixed to 2.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to groupId,
                        "chatType" to 2,
                        "smallGroup" to 4,
                        "group_name" to groupName
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun goChatMessage(groupId: String, groupName: String, chatMessage: String) {
            if (groupId ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // chat_message carries the text handed in by the caller unchanged. The other keys
                // match the plain group launch without smallGroup.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to groupId,
                        "chatType" to 2,
                        "group_name" to groupName,
                        "chat_message" to chatMessage
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun goChat(id: Int, groupId: String, groupName: String, isGroup: Boolean) {
            if (groupId ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // Two ids go out here: the numeric id under groupId and the string groupId under
                // userId. is_group passes the caller's flag exactly as given.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "groupId" to id,
                        "userId" to groupId,
                        "chatType" to 2,
                        "group_name" to groupName,
                        "is_group" to isGroup
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        /**
         * 微律师群组聊天跳转
         */
        fun goChat(groupId: String, groupName: String, lawyerHxid: String) {
            if (groupId ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // This is the plain group launch plus lawyerHxuserid, which holds the id passed in
                // as lawyerHxid.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to groupId,
                        "chatType" to 2,
                        "group_name" to groupName,
                        "lawyerHxuserid" to lawyerHxid
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun goChat(userName: String) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // One-to-one chat sends chatType 1 with only the peer id, the smallest map of all
                // the chat launches.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userName,
                        "chatType" to 1
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        /**
         * 免费咨询
         */
        fun goChatFree(userHxUserid: String, username: String, userHead: String) {
            if (userHxUserid ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // The keys are those of goChat(userName) plus username and userheadimg, with
                // is_show_voide fixed to false for every free consult.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userHxUserid,
                        "chatType" to 1,
                        "username" to username,
                        "userheadimg" to userHead,
                        "is_show_voide" to false
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun goChat(userName: String, callFor: Boolean) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // call_for is passed through unchanged. Apart from that key, the map is identical
                // to goChat(userName).
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userName,
                        "chatType" to 1,
                        "call_for" to callFor
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }


        fun goChat2(userName: String, callFor: Boolean) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userName,
                        "chatType" to 1,
                        "call_for" to callFor
                )
                // The map is the same as in goChat(userName, callFor), but the launch goes through
                // startResult with JVChatActivity.REQUESTCODE, so a result can come back under
                // that code.
                ActivityHelper.startResult(
                        JVChatActivity::class.java, JVChatActivity.REQUESTCODE,
                        map
                )
            }

        }

        fun goChat3(userName: String, callFor: Boolean) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // This works like goChat2 but puts no chatType key, so the chat screen receives
                // only userId and call_for.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userName,
                        "call_for" to callFor
                )
                ActivityHelper.startResult(
                        JVChatActivity::class.java, JVChatActivity.REQUESTCODE,
                        map
                )
            }

        }

        /**
         * 商城咨询聊天
         */
        fun goChatShop(consultId: Int, userName: String, callFor: Boolean, isShopService: Boolean) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // Shop consult chat adds consult_id and is_shop_service to the one-to-one keys,
                // with chatType 1.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "consult_id" to consultId,
                        "userId" to userName,
                        "chatType" to 1,
                        "call_for" to callFor,
                        "is_shop_service" to isShopService
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        /**
         * 商城咨询聊天
         */
        fun goChatShopDetail(
                consultId: Int,
                userName: String,
                callFor: Boolean,
                isShopService: Boolean,
                image: String,
                name: String,
                nowprice: String,
                oldprice: String,
                lvcoin: String,
                miancash: String,
                productId: Int, mShopId: String, mShopName: String
        ) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // The keys are a superset of goChatShop. The product fields go under
                // shop_-prefixed keys, while miancash, mShopId, productId and mShopName keep their
                // own names. Prices and coin values travel as strings, and productId and consultId
                // travel as Int.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "consult_id" to consultId,
                        "userId" to userName,
                        "chatType" to 1,
                        "call_for" to callFor,
                        "is_shop_service" to isShopService,
                        "shop_image" to image,
                        "shop_name" to name,
                        "shop_nowprice" to nowprice,
                        "shop_oldprice" to oldprice,
                        "shop_lvcoin" to lvcoin,
                        "miancash" to miancash,
                        "mShopId" to mShopId,
                        "productId" to productId,
                        "mShopName" to mShopName
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun goChatRoom(userName: String) {
            if (userName ==

                    EMClient.getInstance().currentUser)
                EaseModule.getInstance().appContext.showToast(R.string.cant_chat_yourself)
            else {
                // A chat room opened by id uses chatType 3, the same value goChat(em) picks for a
                // ChatRoom conversation.
                val map: MutableMap<String, Any> = mutableMapOf(
                        "userId" to userName,
                        "chatType" to 3
                )
                ActivityHelper.start(JVChatActivity::class.java, map)
            }

        }

        fun startVoice(
                toChatUsername: String, gourpId: String,
                isComingCall: Boolean, head: String, nickname: String,
                chatInfo: ChatInfo
        ) {
            // One-to-one audio call in the NERtc channel named after the conversation (gourpId):
            // the caller (type 1) joins at once, the called side (type 2) answers first.
            val map: MutableMap<String, Any> = mutableMapOf(
                    "roomId" to gourpId,
                    "type" to if (isComingCall) 2 else 1,
                    "GroupName" to nickname,
                    "isSingle" to true
            )
            // Unlike the chat launches, there is no self check here. Besides type, the isSingle
            // flag is what separates this one-to-one audio launch from the group audio launch in
            // goConferenceActivity, which opens the same CallAudioActivity. For example,
            // isComingCall true gives type 2.
            ActivityHelper.start(
                    CallAudioActivity::class.java,
                    map
            )
        }

        fun startVideo(
                toChatUsername: String, gourpId: String,
                isComingCall: Boolean, head: String, nickname: String, chatInfo: ChatInfo
        ) {
            // The same room and keys as in startVoice. Only the target screen differs.
            val map: MutableMap<String, Any> = mutableMapOf(
                    "roomId" to gourpId,
                    "type" to if (isComingCall) 2 else 1,
                    "GroupName" to nickname
            )
            // An incoming call (isComingCall true) opens CallSingleVideoActivity with type 2, and
            // an outgoing call opens it with type 1.
            ActivityHelper.start(
                    CallSingleVideoActivity::class.java, map
            )
        }


        //跳转到多方通话界面
        /**
         * A group call in the NERtc channel named after the group, started by this user, who joins
         * at once (type 1): the group video screen, or the audio screen.
         */
        fun goConferenceActivity(
                groupId: String,
                type: Int,
                isVideo: Boolean,
                chatInfo: ChatInfo? = null
        ) {
            // last() throws if no activity is tracked. The call screen is started from whichever
            // activity is on top.
            val activity = ActivityHelper.activities.last()
            // isVideo picks CallVideoActivity. Otherwise it picks CallAudioActivity, the same
            // screen that startVoice opens.
            val intent = Intent(activity, if (isVideo) CallVideoActivity::class.java else CallAudioActivity::class.java)
            // GroupName is null when no chatInfo is passed, so the map values are nullable.
            mutableMapOf(
                    "roomId" to groupId,
                    "type" to 1,
                    "GroupName" to chatInfo?.group_name
            ).forEach {
                // Each entry goes through the putExtras extension one pair at a time, so the
                // intent receives the same keys as the map.
                intent.putExtras(it.key to it.value)
            }
            // FLAG_ACTIVITY_NEW_TASK is added before the start. The start runs on the top activity
            // directly rather than through ActivityHelper.start, which the other launches use.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }


        //跳转到多方通话界面
        /**
         * Joins the existing conference conferenceId (its NERtc channel) at once.
         */
        fun goConferenceActivity(
                conferenceId: String,
                password: String,
                inviter: String,
                groupId: String,
                isVideo: Boolean
        ) {
            // The top-activity lookup is the same as in the overload above and fails the same way
            // when no activity is tracked.
            val activity = ActivityHelper.activities.last()
            val intent = Intent(activity, if (isVideo) CallVideoActivity::class.java else CallAudioActivity::class.java)
            // Only roomId, holding the conference id, and type 1 are sent. Unlike the group-start
            // overload, no GroupName is put.
            mutableMapOf(
                    "roomId" to conferenceId,
                    "type" to 1
            ).forEach {
                intent.putExtras(it.key to it.value)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

    }
