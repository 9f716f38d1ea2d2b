package com.hyphenate.easeui.event

/**
 * 客户端从聊天页跳回主页的某个标签页："home"、"message" 或 "mine"
 */
class ClientJump2MessageMainEvent(val tab: String)
