/*
 * Groups a nullable list of chat conversations under a title and an integer res value.
 */
package com.hyphenate.easeui.jveaseui.bean

import com.hyphenate.chat.EMConversation

data class EMConversationBean(
    val res: Int,
    val title: String,
    val emConversation: List<EMConversation>?
) {
}
