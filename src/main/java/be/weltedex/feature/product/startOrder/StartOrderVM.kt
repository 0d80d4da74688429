/*
 * Caches a restaurant's groups fetched from the repository and filters them by a search query,
 * publishing matches and visibility flags through LiveData. filterGroup reads only the cache, so
 * it finds nothing until getGroups has succeeded.
 */
package be.weltedex.feature.product.startOrder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.launch
import java.util.Locale

class StartOrderVM(
    private val repository: Repository
): ViewModel() {
    var restaurantId: Long? = null
    private val originGroup: MutableList<Group> = mutableListOf()
    val groupDisplay = MutableLiveData(emptyList<Group>())
    val resultShowing = MutableLiveData(false)
    val emptyShowing = MutableLiveData(false)
    fun getGroups() {
        if (restaurantId == null) {
            return
        }
        viewModelScope.launch {
            repository.getGroups(restaurantId).collect { result ->
                if (result is Resource.Success) {
                    // Non-success results, or a success without data, leave the previous cache
                    // untouched.
                    val response = result.data?.data ?: return@collect
                    originGroup.clear()
                    originGroup.addAll(response)
                }
            }
        }
    }

    fun filterGroup(text: String) {
        // Queries under three characters clear the list and hide both the result and the empty
        // views.
        resultShowing.postValue(text.length >= 3)
        if (text.length < 3) {
            groupDisplay.postValue(listOf())
            emptyShowing.postValue(false)
            return
        }

        // Case-insensitive substring match in the default locale; groups with a null name never
        // match.
        val result = originGroup.filter { group -> group.name?.lowercase(Locale.getDefault())?.contains(text.lowercase(Locale.getDefault())) == true }
        emptyShowing.postValue(result.isEmpty())
        groupDisplay.postValue(result)
    }
}
