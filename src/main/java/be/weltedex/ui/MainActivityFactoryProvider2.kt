/*
 * Hands back the activity's default view model factory whenever invoked, reading it from the
 * activity at call time instead of keeping it.
 */
package be.weltedex.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityFactoryProvider2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
