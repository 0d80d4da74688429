/*
 * Declares template calls: a group template by id or by token, the template restaurant's detail
 * and settings, a combined load of restaurant, settings and opening hours, and job submission.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.job.JobsRequest
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting

import kotlinx.coroutines.flow.Flow

interface TemplateRemote {
    fun getGroupTemplateById(id: Long?): Flow<Resource<GroupRestaurantResponse?>>
    fun getGroupTemplateByToken(token: String?): Flow<Resource<GroupRestaurantResponse?>>
    /**
     * Takes no arguments, unlike the other template calls, and both the Pair and its parts may be
     * null.
     */
    fun getTemplateRestaurantDetail(): Flow<Resource<Pair<Restaurant?, WorkSpaceTemplateSetting?>?>>
    fun getTemplateRestaurantSetting(token: String?): Flow<Resource<WorkSpaceTemplateSetting?>>
    /**
     * Both the Triple and each of its three parts may be null, so callers must check every level.
     */
    fun getTemplateRestaurantAndSetting(workspaceId: Long?): Flow<Resource<Triple<Restaurant?, WorkSpaceTemplateSetting?, List<WorkSpaceOpeningHour>?>?>>
    /**
     * Sends the JobsRequest and gets back a JobsRequest, which may be null.
     */
    fun submitJob(workspaceId: Long?, requestBody: JobsRequest): Flow<Resource<JobsRequest?>>
}
