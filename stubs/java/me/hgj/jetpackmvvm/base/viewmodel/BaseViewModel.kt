// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel): the base of every view
// model, with the loading-dialog events that request(isShowDialog = true) sends to the screen observing it.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** Show the loading dialog with a message; dismiss it. */
    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
