// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity): BaseVmActivity whose
// content is the data binding (mDatabind) inflated from its second type argument.
package me.hgj.jetpackmvvm.base.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind(): View? {
        mDatabind = inflateBindingWithGeneric(this, layoutInflater, null, false)
        return mDatabind.root
    }
}
