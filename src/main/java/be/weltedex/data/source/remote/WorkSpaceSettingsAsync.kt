/*
 * Wraps the settings request for a workspace id, which may be null, in safeApiCoroutineResult,
 * giving nullable template settings.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting

internal suspend fun RemoteImpl.workSpaceSettingsAsync(workspaceId: Long?): WorkSpaceTemplateSetting? =
    safeApiCoroutineResult {
        workSpaceSettingsRequest(workspaceId)
    }
