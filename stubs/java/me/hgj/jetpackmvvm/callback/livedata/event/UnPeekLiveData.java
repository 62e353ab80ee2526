// Stand-in for JetpackMvvm 1.2.x (the UnPeek-LiveData base of me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData):
// a MutableLiveData whose observers get only the values set after they started observing, never the value
// already held. Written in Java so that Kotlin callers keep the `value` property (get and set).
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnPeekLiveData<T> extends MutableLiveData<T> {

    /** Counts the values set so far. */
    private int version = 0;

    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        for (Iterator<Observer<T>> it = wrappers.values().iterator(); it.hasNext(); ) {
            if (it.next() == observer) {
                it.remove();
            }
        }
        super.removeObserver(observer);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        final int startVersion = version;
        Observer<T> wrapper = value -> {
            if (version > startVersion) {
                observer.onChanged(value);
            }
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}
