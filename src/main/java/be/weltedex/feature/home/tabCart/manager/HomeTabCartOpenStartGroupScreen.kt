/*
 * Switches the view model to group order mode for the given group inside the fragment's lifecycle
 * scope, and dismisses the dialog only once that call returns.
 */
package be.weltedex.feature.home.tabCart.manager

import android.app.Dialog

import androidx.lifecycle.lifecycleScope

import be.weltedex.data.model.response.product.Group

import kotlinx.coroutines.launch

internal class HomeTabCartOpenStartGroupScreen(private val fragment: HomeTabCartFragment) : (Group?, Dialog) -> Unit {

    override fun invoke(group: Group?, dialog: Dialog) {
        fragment.lifecycleScope.launch {
            fragment.viewModel.switchModeGroupOrder(group, true)
            dialog.dismiss()
        }
    }
}
