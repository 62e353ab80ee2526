// Stand-in for Huawei HMS tasks (com.huawei.hmf.tasks): the outcome of an HMS call, success with a result or
// failure with an exception; listeners are called on the main thread, also when added after completion.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no cancellation, completion listeners or continuations, which the real HMS Task
 * offers through isCanceled, addOnCompleteListener and continueWith.
 */
public final class Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            notifySuccess(listener);
        }
        for (OnFailureListener listener : failureListeners) {
            notifyFailure(listener);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            notifySuccess(listener);
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            notifyFailure(listener);
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    private void notifySuccess(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
    }

    private void notifyFailure(OnFailureListener listener) {
        if (exception != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
