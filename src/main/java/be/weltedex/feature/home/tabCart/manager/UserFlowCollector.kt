/*
 * Each user emission sets the view model's login flag: true for a user, false for null.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.data.model.response.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserFlowCollector(
    private val vm: HomeTabCartVM
) : FlowCollector<User?>{
    override suspend fun emit(value: User?) {
        vm.setLogin(value != null)

    }
}
