package com.hyphenate.easeui.event

/**
 * 进入通话房间 roomId，chatConversationName 为会话（群）名
 */
class CallSingleVideoActEvent(val roomId: String?, val chatConversationName: String?)
