/*
 * Delivers a single emission, because each observer removes itself before it invokes the callback.
 * The first form uses observeForever, so it stays registered until a value arrives whatever the
 * lifecycle. The second form also ends when the owner is destroyed.
 */
@file:JvmName("LiveDataExtendsionKt")

package be.weltedex.coreSDK.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    val liveData = this
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            liveData.removeObserver(this)
            observer(t)
        }
    })
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    val liveData = this
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            liveData.removeObserver(this)
            observer(t)
        }
    })
}
