/*
 * Classifies conversations by their id, some by suffix and some by exact match against fixed ids.
 * Two of the exact matches also have String overloads.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.chat.EMConversation

 fun isCorrectMsg(value: EMConversation): Boolean {
    // True when either the isCorrectManageMsg suffix or the isCorrectUser suffix matches. endsWith
    // is case-sensitive, so an id ending in "G" fails.
    return value.conversationId().endsWith("g") || value.conversationId().endsWith("j")
}

 fun isStoreMsg(value: EMConversation): Boolean {
    return value.conversationId().endsWith("sk")
}

 fun isNotChatRoom(value: EMConversation): Boolean {
    return value.type == EMConversation.EMConversationType.ChatRoom
}

 fun isCorrectManageMsg(value: EMConversation): Boolean {
    return value.conversationId().endsWith("g")
}

 fun isCorrectUser(value: EMConversation): Boolean {
    return value.conversationId().endsWith("j")
}

 fun isRobOrderConversation(value: EMConversation): Boolean {
    return value.conversationId() == "robordersend"
}

 fun isCompeteOrderConversation(value: EMConversation): Boolean {
    return value.conversationId() == "competeordersend"
}

/**
 * Needs an exact match, so an id that only starts with "robordersend" fails isRobOrderConversation
 * and is tested here separately.
 */
fun isCompeteBookOrderConversation(value: EMConversation): Boolean {
    return value.conversationId() == "robordersendwenshu"
}

 /**
  * Makes the same comparison as the EMConversation overload, for callers that hold only the id
  * string.
  */
 fun isRobOrderConversation(conversationId: String): Boolean {
    return conversationId == "robordersend"
}

 fun isCompeteOrderConversation(conversationId: String): Boolean {
    return conversationId == "competeordersend"
}

fun isCompeteSystemConversation(value: EMConversation): Boolean {
    return value.conversationId() == "systemnotice"
}
