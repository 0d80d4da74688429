/*
 * Fetches opening hours for one workspace, and OpeningHourCollector passes each result into the
 * view model.
 */
package be.weltedex.feature.home.tabCart.manager

internal class OpeningHourLoader(
    val vm: HomeTabCartVM,
    val workspaceId: Long,

) {
    suspend fun load() {
        vm.repository.getOpeningHour(workspaceId).collect(OpeningHourCollector(this))

    }
}
