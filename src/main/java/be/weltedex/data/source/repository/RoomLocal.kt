package be.weltedex.data.source.repository

import be.weltedex.data.model.SearchAddress
import be.weltedex.data.model.response.notification.NotificationResponse
import kotlinx.coroutines.flow.Flow

/**
 * What Local keeps in Room: the recent search addresses, newest first, and the notifications. The
 * writes block, so callers run them off the main thread.
 */
interface RoomLocal {

    fun getListSearchAddress(): Flow<List<SearchAddress>>

    fun insertSearchAddress(address: SearchAddress)

    fun deleteSearchAddress(searchAddress: SearchAddress)

    fun deleteSearchAddressById(id: Int)

    fun insertNotification(notification: NotificationResponse)

    fun insertAllNotifications(vararg notifications: NotificationResponse)

    fun updateReadNotificationById(notificationId: Long?)

    fun countAllNotificationUnRead(): Flow<Int>

    fun removeAllNotificationsRecord()
}
