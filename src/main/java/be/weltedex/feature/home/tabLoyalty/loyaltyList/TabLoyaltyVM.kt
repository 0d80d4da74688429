/*
 * Keeps the loyalty tab state and rebuilds it from repository flows. Construction starts
 * collecting the user flow, so isLogin tracks whether a user is present. getLoyalties collects one
 * page of up to 100 entries and maps each Resource emission to a copied state. Loading sets the
 * flags, Success clears them and merges the list, and Error only clears the flags while keeping
 * the current list.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList

import androidx.lifecycle.viewModelScope

import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TabLoyaltyVM(private val repository: Repository) : BaseStateVM<TabLoyaltyState>(TabLoyaltyState()) {

    init {
        checkUserLogin()
    }

    private fun checkUserLogin() {
        viewModelScope.launch {
            repository.getUser().collect { user ->
                _state.value = stateValue.copy(isLogin = user != null)
            }
        }
    }

    fun getLoyalties(page: Int = 1, isRefresh: Boolean = false, isReLoading: Boolean = true) {
        viewModelScope.launch {
            repository.getLoyalties(page, LIMIT_LOYALTY).collect { resource ->
                _state.value = when (resource) {
                    is Resource.Success -> {
                        // A normal load appends the page to the current list, or uses the page
                        // alone if there is none, and keeps the old list when the response has no
                        // data. A refresh replaces the list with the response, which may be null.
                        val resultLoyalties =
                            if (!isRefresh) resource.data?.data?.let { stateValue.loyalties?.plus(it) ?: it }
                                ?: stateValue.loyalties
                            else resource.data?.data
                        stateValue.copy(
                            isLoading = false,
                            isRefresh = false,
                            isMoreLoading = false,
                            loyalties = resultLoyalties
                        )
                    }
                    is Resource.Error -> stateValue.copy(isLoading = false, isRefresh = false, isMoreLoading = false)
                    // Pull to refresh (page 1, isRefresh true, isReLoading false) sets only
                    // isRefresh. Page 2 with both flags false sets only isMoreLoading. The default
                    // call sets isLoading.
                    Resource.Loading -> stateValue.copy(
                        isLoading = isReLoading || (!isRefresh && page == 1),
                        isRefresh = isRefresh && !isReLoading,
                        isMoreLoading = page > 1
                    )
                }
            }
        }
    }

    companion object {
        private const val LIMIT_LOYALTY = 100
    }

}
