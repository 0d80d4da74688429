package be.weltedex.di

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The default ViewModel factory of the activity and of every fragment, sheet and dialog base, as
 * Hilt gives it: a ViewModel is made by its assisted factory from the component's map (keyed by
 * class name), with a SavedStateHandle from the owner's saved state and arguments.
 */
class ViewModelFactory(context: Context, owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    private val factories = (context.applicationContext as AppComponent.Holder).component.viewModelFactories()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        factories.getValue(modelClass.name).get().create(handle) as T
}
