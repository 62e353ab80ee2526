/*
 * Each invocation builds a new IMFriendListAdapter over an empty mutable list.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.ui.adapter.IMFriendListAdapter

object IMFragmentFriendListAdapterProvider : Function0<IMFriendListAdapter> {
    override fun invoke() = IMFriendListAdapter(mutableListOf())
}
