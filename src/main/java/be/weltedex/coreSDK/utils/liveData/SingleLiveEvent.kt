package be.weltedex.coreSDK.utils.liveData

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each value set after the start to its observers once, so an event such
 * as a message is not shown again after a configuration change. The initial value is only held,
 * never delivered.
 */
class SingleLiveEvent<T>(value: T? = null) : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    init {
        if (value != null) super.setValue(value)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
