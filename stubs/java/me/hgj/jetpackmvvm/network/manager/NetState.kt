// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.network.manager.NetState): whether the network is available.
package me.hgj.jetpackmvvm.network.manager

class NetState(val isSuccess: Boolean = true)
