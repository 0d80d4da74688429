/*
 * Delegates a fragment's view binding: the first read after the view exists binds and caches it,
 * and the view lifecycle's destruction drops the cache so the next view gets a fresh binding.
 */
package be.weltedex.coreSDK.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of the fragment's view, made on first use after onCreateView and dropped when the
 * view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(bindingInflater: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            // requireView throws before onCreateView or after onDestroyView, and the observer ties
            // the cache to this view's lifecycle only.
            val view = thisRef.requireView()
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            return bindingInflater(view).also { binding = it }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }
    }
