/*
 * Hosts the profile tab as a tab-manager fragment, using its own layout and container id.
 */
package be.weltedex.feature.home.tabAccount

import androidx.navigation.navGraphViewModels
import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment

class HomeTabProfileManagerFragment : BaseTabManagerFragment(R.layout.home_main_tab_profile_manager) {

    companion object {

        fun newInstance() = HomeTabProfileManagerFragment()
    }


    /**
     * Scoped to main_tab_profile_graph, so every fragment in that graph shares this instance.
     */
    private val _tabHomeScopeVM : TabProfileScopeVM by navGraphViewModels(R.id.main_tab_profile_graph)

    override var rootFragmentIds: Int = R.id.mainTabProfileFragmentManager

}
