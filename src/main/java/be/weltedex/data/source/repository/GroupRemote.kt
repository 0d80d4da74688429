/*
 * Declares the remote calls for product groups: a paged, filterable group list for a workspace and
 * the detail of one group, each returned as a Flow of Resource.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.response.product.Group

import kotlinx.coroutines.flow.Flow

interface GroupRemote {
    fun getGroups(
        workspaceId: Long?,
        requestType: String? = null,
        keyword: String? = null,
        page: Int? = 1,
        limit: Int? = 1000
    ): Flow<Resource<Paging<Group>>>

    fun getGroupDetail(groupId: Long?): Flow<Resource<Group>>
}
