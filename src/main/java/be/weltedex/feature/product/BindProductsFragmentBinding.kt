/*
 * Attaches the products fragment binding to a view that has already been inflated.
 */
package be.weltedex.feature.product

import android.view.View

import be.weltedex.databinding.FragmentProductsBinding

class BindProductsFragmentBinding : (View) -> FragmentProductsBinding {
    override fun invoke(view: View): FragmentProductsBinding = FragmentProductsBinding.bind(view)
}
