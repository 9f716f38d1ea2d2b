package com.hyphenate.easeui.event

/**
 * 客户端当前会话是否为群聊
 */
class ClientIsGroupEvent(val isGroup: Boolean)
