/*
 * Each invocation builds a new IMGroupAdapter over an empty mutable list.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.ui.adapter.IMGroupAdapter

object IMFragmentGroupAdapterProvider : Function0<IMGroupAdapter> {
    override fun invoke() = IMGroupAdapter(mutableListOf())
}
