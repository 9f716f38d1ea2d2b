package com.hyphenate.easeui.event

/**
 * 进入语音通话房间 roomId；event 为 "UserMakeSingleCallMSG" 时是单人通话
 */
class JumpToCallAudioActEvent(val event: String?, val roomId: String?, val chatConversationName: String?)
