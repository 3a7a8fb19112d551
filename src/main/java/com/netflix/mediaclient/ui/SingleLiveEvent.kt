package com.netflix.mediaclient.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * Observers are only called after an explicit call to [setValue] or [call].
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {

    companion object {
        private fun <T> dispatchIfPending(
            event: SingleLiveEvent<T>,
            observer: Observer<in T?>,
            value: T?
        ) {
            // Only the first observer to see a value clears the flag. Other observers, and
            // observers added later, do not receive that value again.
            if (event.pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, Observer { dispatchIfPending(this, observer, it) })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue because super dispatches synchronously, and the wrappers check
        // this flag.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value to the observer.
     */
    @MainThread
    fun call() {
        value = null
    }

}
