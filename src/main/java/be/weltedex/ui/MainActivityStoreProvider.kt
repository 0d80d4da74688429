/*
 * Returns the activity's view model store on each call, reading it at that moment rather than
 * keeping it.
 */
package be.weltedex.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
