// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData): a LiveData for
// events (see UnPeekLiveData: a screen opened later does not replay an old event); observeInFragment observes
// for the life of the fragment's view, observeInActivity for the life of the activity.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

open class EventLiveData<T> : UnPeekLiveData<T>() {

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) {
        observe(activity, observer)
    }
}
