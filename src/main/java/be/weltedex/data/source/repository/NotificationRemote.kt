/*
 * Declares the push-notification calls: marking notifications read, paging a workspace's
 * notifications, and registering, enabling or disabling notifications for a device.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.model.response.notification.RegisterNotify

import kotlinx.coroutines.flow.Flow

interface NotificationRemote {
    /**
     * idNotify defaults to null, so readNotify() can be called with no id.
     */
    fun readNotify(idNotify: Long? = null): Flow<Resource<String>>
    fun getNotifications(
        workspaceId: Long?,
        page: Int,
        limit: Int = 20
    ): Flow<Resource<Paging<NotificationResponse>?>>

    /**
     * type defaults to 3 here and in enableNotify and disableNotify, so calls that omit it all
     * send the same value.
     */
    fun registerNotify(
        deviceID: String?,
        fcmToken: String?,
        type: Int = 3
    ): Flow<Resource<RegisterNotify?>>

    fun enableNotify(
        deviceID: String?,
        type: Int = 3
    ): Flow<Resource<String>>

    fun disableNotify(
        deviceID: String?,
        type: Int = 3
    ): Flow<Resource<String>>
}
