package com.welrivia.app.core.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Base of the app's fragments: the view model and the data binding come from the two type arguments;
 * the loading dialog is the app's shared one, and the soft keyboard is hidden when the fragment pauses.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadData() {}

    override fun createObserver() {}

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }
}
