/*
 * Forwards each observed Boolean and opening-hours list to the fragment's openOrderTypeScreen,
 * through the delayer extension of the fragment's lifecycle scope called with 300.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import be.weltedex.coreSDK.extensions.delayer
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour

import kotlinx.coroutines.CoroutineScope

internal class HomeTabCartOpeningHoursObserver(private val fragment: HomeTabCartFragment) : Observer<Pair<Boolean, List<WorkSpaceOpeningHour>?>> {
    /**
     * This is read once from the fragment at construction.
     */
    private var lifecycleScope: LifecycleCoroutineScope = fragment.lifecycleScope

    override fun onChanged(t: Pair<Boolean, List<WorkSpaceOpeningHour>?>) {
        lifecycleScope.delayer(300) {
            fragment.openOrderTypeScreen(t)
        }
    }
}
