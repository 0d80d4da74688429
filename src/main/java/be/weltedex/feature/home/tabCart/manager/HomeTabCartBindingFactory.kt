package be.weltedex.feature.home.tabCart.manager

import android.view.View

import be.weltedex.databinding.HomeTabCartFragmentBinding

/**
 * Binding factory helper
 */
@Suppress("FunctionName")
internal fun HomeTabCartBindingFactory(view: View): HomeTabCartFragmentBinding = HomeTabCartFragmentBinding.bind(view)
