package be.weltedex.data.source.remote

/**
 * Fetches the detail of the group of the order being reordered.
 *
 * The `getGroupDetail` call is made with the `groupId` of the `oldOrder`
 * and is wrapped in `safeApiCoroutineResult`.
 */
internal class ReOrderGroupDetailAsync(private val parent: CreateReOrderScope) {

    /**
     * Three parents up holds apiService and safeApiCoroutineResult; two parents up holds oldOrder.
     */
    suspend operator fun invoke() = parent.parent.parent.safeApiCoroutineResult { parent.parent.parent.apiService.getGroupDetail(parent.parent.oldOrder.groupId) }
}
