package be.weltedex.feature.product

import androidx.lifecycle.viewModelScope
import be.weltedex.data.model.response.Restaurant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProductsVM.loadData(callback: ((Boolean) -> (Unit))?) {
    viewModelScope.launch {
        // On the main thread: the view model's start and the fragment's resume both load, and each
        // checks and sets workspaceId there in one go, so only the first one loads the menu.
        withContext(Dispatchers.Main.immediate) {
            val isUserLogin = repository.getUser().first() != null
            // The restaurant given (restaurantId), else the stored template restaurant.
            val workspaceId: Restaurant? =
                repository.getTemplateRestaurant().first()?.takeIf { restaurantId == null }
            // -1 marks a missing template restaurant. A stored -1 therefore matches and skips the
            // reload.
            val currentId = restaurantId ?: workspaceId?.id ?: -1
            _state.value = stateValue.copy()
            // Same workspace as before: nothing to reload
            if (this@loadData.workspaceId != null && this@loadData.workspaceId == currentId) {
                // Always true here. The id is unchanged, so the reload is skipped.
                callback?.invoke(this@loadData.workspaceId != null && this@loadData.workspaceId == currentId)
                this@loadData.workspaceId = currentId
                return@withContext
            }
            workspaceId?.let {
                _state.value = RestaurantState(
                    restaurantName = it.name,
                    photo = it.galleries?.firstOrNull()?.fullPath,
                    isLogin = isUserLogin,
                    restaurant = it
                )
            }
            // The loads below run on the main thread and read workspaceId there, so it is set
            // before they start; the callback compares the previous id.
            val previousId = this@loadData.workspaceId
            this@loadData.workspaceId = currentId
            getRestaurantDetail()
            getCoupons()
            getProducts()
            getHoliday()
            callback?.invoke(previousId != null && previousId == currentId)
        }
    }
}
