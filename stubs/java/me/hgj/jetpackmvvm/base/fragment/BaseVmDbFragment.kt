// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment): BaseVmFragment whose
// view is the data binding (mDatabind) inflated from its second type argument.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDatabind: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBindingWithGeneric(this, inflater, container, false)
        return mDatabind.root
    }
}
