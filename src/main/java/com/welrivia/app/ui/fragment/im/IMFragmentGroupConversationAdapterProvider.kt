/*
 * Each invocation builds a new IMGroupConversationAdapter starting from an empty mutable list.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.ui.adapter.IMGroupConversationAdapter

object IMFragmentGroupConversationAdapterProvider : Function0<IMGroupConversationAdapter> {
    override fun invoke() = IMGroupConversationAdapter(mutableListOf())
}
