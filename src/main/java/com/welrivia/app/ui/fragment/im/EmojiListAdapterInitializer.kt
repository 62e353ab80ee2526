/*
 * Creates a new EmojiListAdapter backed by a fresh empty list on each invocation.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.ui.adapter.EmojiListAdapter

object EmojiListAdapterInitializer : () -> EmojiListAdapter {
    override fun invoke(): EmojiListAdapter {
        return EmojiListAdapter(
            ArrayList()
        )
    }

}
