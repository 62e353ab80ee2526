// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.BaseApp): the Application base that owns the
// app-scoped ViewModelStore (getAppViewModelProvider) and, on start, makes appContext available and listens
// for network changes (NetworkStateManager).
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import me.hgj.jetpackmvvm.network.manager.NetworkStateReceive

open class BaseApp : Application(), ViewModelStoreOwner {

    private lateinit var appViewModelStore: ViewModelStore

    private var factory: ViewModelProvider.Factory? = null

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
        appViewModelStore = ViewModelStore()
        NetworkStateReceive.register(this)
    }

    /** View models that live as long as the application, shared by every screen. */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppFactory())
    }

    private fun getAppFactory(): ViewModelProvider.Factory {
        return factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(this).also { factory = it }
    }
}
