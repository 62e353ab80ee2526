/*
 * Reports whether the active network is connected, using the deprecated NetworkInfo API.
 */
package com.welrivia.app.core.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state.
 */
object NetWorkUtils {

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
