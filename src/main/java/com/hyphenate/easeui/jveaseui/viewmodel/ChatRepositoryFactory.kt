/*
 * Builds a fresh ChatRepository on each call, as a no-argument function object.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

private object ChatRepositoryFactory : () -> ChatRepository {
    override fun invoke(): ChatRepository = ChatRepository()
}
