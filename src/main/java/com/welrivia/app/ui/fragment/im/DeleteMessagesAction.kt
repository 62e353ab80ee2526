/*
 * Menu action that first closes the message menu and then asks the IM SDK to delete just the bound
 * message. DeleteMessageCallback later reports the result to the fragment.
 */
package com.welrivia.app.ui.fragment.im

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

class DeleteMessagesAction(
    private val fragment: ConversationFragment,
    private val message: V2TIMMessage,
) : (() -> Unit) {

    override fun invoke() {
        fragment.hideMessageMenu()
        V2TIMManager.getMessageManager().deleteMessages(
            listOf(message),
            DeleteMessageCallback(fragment, message)
        )

    }
}
