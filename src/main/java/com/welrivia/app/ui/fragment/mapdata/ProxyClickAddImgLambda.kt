/*
 * Runs the add-image action only when the callback gets true.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class ProxyClickAddImgLambda(
    val proxyClick: EditorInterestFragment.ProxyClick
) : ((Boolean) -> Unit) {

    override fun invoke(result: Boolean) {
        if (result) {
            proxyClick.addImg()
        }
    }
}
