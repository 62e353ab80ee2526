/*
 * Runs the given callback once, directly, from a suspending context.
 */
package com.welrivia.app.ui.fragment.mapdata

suspend fun runLocateCheckCallback(callback: () -> Unit) {
    callback()
}
