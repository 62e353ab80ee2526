// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.network.manager.NetworkStateReceive): listens to the
// system's connectivity broadcasts and posts a NetState to NetworkStateManager whenever the network becomes
// available or is lost (not for a broadcast that changes nothing).
package me.hgj.jetpackmvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

class NetworkStateReceive : BroadcastReceiver() {

    private var lastAvailable: Boolean? = null

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val available = isNetworkAvailable(context)
        if (available != lastAvailable) {
            lastAvailable = available
            NetworkStateManager.instance.mNetworkStateCallback.value = NetState(isSuccess = available)
        }
    }

    companion object {

        /** Starts listening; the state at this moment is the one later changes are measured against. */
        fun register(context: Context) {
            val receiver = NetworkStateReceive()
            receiver.lastAvailable = isNetworkAvailable(context)
            @Suppress("DEPRECATION")
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
