/*
 * Asks the fragment's book view model for document-service lawyer info, using the two ids.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.chat.EMMessage

class DocumentServiceLawyerLookup(private val fragment: JVBaseChatFragment) : (EMMessage, String, String) -> Unit {
    override fun invoke(message: EMMessage, serviceId: String, lawyerId: String) {
        // The message is unused, and toInt throws NumberFormatException if either id is not
        // numeric.
        fragment.bookViewModel.getDocumentServiceLawyerInfo(serviceId.toInt(), lawyerId.toInt())
    }
}
