// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.network.manager.NetworkStateManager): the app-wide
// event of network changes that the base activities and fragments observe.
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkStateManager() }
    }
}
