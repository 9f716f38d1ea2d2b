/*
 * Loads the chat info for one conversation by passing the stored ids to the view model's chat
 * repository when invoked.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.bean.ChatInfo

internal class ChatInfoLoader(
    private val viewModel: ChatViewModel,
    private val groupId: String?,
    private val hxClient: String,
    private val hxLawyer: String?,
    private val customerid: String?,
) {
    suspend operator fun invoke(): ChatInfo {
        // customerid!! throws a NullPointerException when customerid is null, before the
        // repository is reached.
        return viewModel.chatRepository.getChatMsg(groupId, hxClient, hxLawyer, customerid!!)
    }
}
