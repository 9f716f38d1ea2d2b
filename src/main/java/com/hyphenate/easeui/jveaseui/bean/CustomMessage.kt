/*
 * Immutable message payload pairing string key-value data with an event name; isReceiver defaults
 * to false.
 */
package com.hyphenate.easeui.jveaseui.bean

data class CustomMessage(
    val map: Map<String, String>,
    val event: String,
    val isReceiver: Boolean = false
) {
}
