// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.activity.BaseVmActivity): an activity whose view
// model (mViewModel) is created from its first type argument; onCreate runs initView, then createObserver,
// shows and dismisses the loading dialog its view model asks for, and reports network changes.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** The content view; null leaves setting it to the subclass. */
    open fun initDataBind(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBind()?.let { setContentView(it) }
        mViewModel = createViewModel()
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
        NetworkStateManager.instance.mNetworkStateCallback.observeInActivity(this, Observer {
            onNetworkStateChanged(it)
        })
    }

    /** Called when the network becomes available or is lost. */
    open fun onNetworkStateChanged(netState: NetState) {}

    private fun createViewModel(): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(this)[getVmClazz(this, BaseViewModel::class.java)] as VM
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observeInActivity(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observeInActivity(this, Observer { dismissLoading() })
    }
}
