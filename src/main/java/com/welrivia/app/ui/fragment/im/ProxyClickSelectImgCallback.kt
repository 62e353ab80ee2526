/*
 * Calls selectImg only when fromCamera is true; false does nothing.
 */
package com.welrivia.app.ui.fragment.im

class ProxyClickSelectImgCallback(
    private val click: ConversationFragment.ProxyClick
) : ((Boolean) -> Unit) {
    override fun invoke(fromCamera: Boolean) {
        if (fromCamera) click.selectImg()
    }
}
