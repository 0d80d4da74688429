/*
 * Loads paged notifications for the stored template restaurant's workspace into the screen state,
 * and marks single notifications as read. Each load reads the template once on the IO dispatcher,
 * then maps every emitted resource onto a copy of the current state, so the flags and the list
 * change together.
 */
package be.weltedex.feature.inbox

import androidx.lifecycle.viewModelScope
import be.weltedex.BuildConfig
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InboxVM(repository: Repository) :
    BaseStateVM<InboxState>(InboxState()) {

    private val repository = repository

    /**
     * With the defaults, a plain call loads page 1 and shows the full loading indicator, because
     * isReLoading is true.
     */
    fun loadNotifications(page: Int = 1, isRefresh: Boolean = false, isReLoading: Boolean = true) {
        viewModelScope.launch {
            val template = withContext(Dispatchers.IO) {
                // first() takes only the current stored value, so later template changes do not
                // start a new load.
                repository.getTemplateRestaurant().first()
            }
            // Fall back to the build's workspace when no template restaurant is stored
            val workspaceId = template?.id ?: BuildConfig.WORKSPACE_ID

            // On a later page, a success with null data keeps the existing list. On page 1 or a
            // refresh, a null result clears it.
            repository.getNotifications(workspaceId, page).collect { resources ->
                _state.value = when (resources) {
                    // Example: page 2 with both flags false gives isLoading false and isMoreLoading
                    // true, so only the paging indicator shows. A refresh with isReLoading false
                    // sets only isRefresh.
                    Resource.Loading -> stateValue.copy(
                        isLoading = isReLoading || (!isRefresh && page == 1),
                        isRefresh = isRefresh && !isReLoading,
                        isMoreLoading = page > 1
                    )

                    is Resource.Success -> {
                        // Next pages are appended, a refresh replaces the list
                        stateValue.copy(
                            isLoading = false, isRefresh = false, isMoreLoading = false, notifications = (
                                    if (!isRefresh && page > 1) (resources.data?.data
                                            ?.let { stateValue.notifications?.plus(it) ?: it }
                                        ?: stateValue.notifications)
                                    else resources.data?.data
                                    )
                        )
                    }

                    is Resource.Error ->
                        stateValue.copy(isLoading = false, isRefresh = false, isMoreLoading = false)
                }
            }
        }
    }

    fun readNotification(data: NotificationResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            // The bare collect() runs the read request and discards whatever it emits.
            repository.readNotify(data.id).collect()
        }
    }
}
