/*
 * Creates a new ConversationAdapter backed by a fresh empty list on each invocation.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.ui.adapter.ConversationAdapter

object ConversationAdapterInitializer : () -> ConversationAdapter {
    override fun invoke(): ConversationAdapter {
        return ConversationAdapter(
            ArrayList()
        )
    }

}
