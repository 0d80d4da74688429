package be.weltedex.feature.product

import androidx.lifecycle.viewModelScope
import be.weltedex.data.source.repository.Remote
import be.weltedex.template.utils.isAppGeneral
import kotlinx.coroutines.launch

fun ProductsVM.getProducts() {
    // Collection runs in viewModelScope, so it stops when the view model is cleared.
    viewModelScope.launch {
        // Only the general app may load products without a selected workspace
        if (!isAppGeneral() && workspaceId == null) return@launch
        (repository as Remote).getProducts(workspaceId)
            .collect(productsCollector(this@getProducts))
    }
}
