/*
 * Holds the snapshot that InboxFragment renders: three loading flags, checked in order, and the
 * notifications, which are null by default.
 */
package be.weltedex.feature.inbox

import be.weltedex.data.model.response.notification.NotificationResponse

data class InboxState(
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val isMoreLoading: Boolean = false,
    val notifications: List<NotificationResponse>? = null
)
