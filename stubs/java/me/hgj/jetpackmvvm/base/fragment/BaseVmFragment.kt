// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.fragment.BaseVmFragment): a fragment whose view
// model (mViewModel) is created from its first type argument; once its view exists it runs initView,
// createObserver and initData, on its first resume lazyLoadData, and from then on reports network changes;
// it shows and dismisses the loading dialog its view model asks for.
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    private var isFirst: Boolean = true

    lateinit var mViewModel: VM

    /** The host activity, when it is an AppCompatActivity. */
    lateinit var mActivity: AppCompatActivity

    abstract fun initView(savedInstanceState: Bundle?)

    /** Loads the data once, on the first resume after the view was created. */
    abstract fun lazyLoadData()

    abstract fun createObserver()

    open fun initData() {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? AppCompatActivity)?.let { mActivity = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // During onResume the fragment is still STARTED; a fragment held at STARTED (a page not shown)
        // is never resumed and so loads nothing until it is shown.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, Observer {
                if (!isFirst) {
                    onNetworkStateChanged(it)
                }
            })
            isFirst = false
        }
    }

    /** Called when the network becomes available or is lost. */
    open fun onNetworkStateChanged(netState: NetState) {}

    private fun createViewModel(): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(this)[getVmClazz(this, BaseViewModel::class.java)] as VM
    }

    private fun registerDefUIChange() {
        mViewModel.loadingChange.showDialog.observeInFragment(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observeInFragment(this, Observer { dismissLoading() })
    }
}
