/*
 * A tab manager fragment for the loyalty tab that gives its base class a layout and a root
 * container id.
 */
package be.weltedex.feature.home.tabLoyalty

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment

class HomeTabLoyaltyManager: BaseTabManagerFragment(R.layout.home_main_tab_loyalty_manager) {

    override var rootFragmentIds: Int = R.id.mainTabLoyaltyFragmentManager

    companion object {
        fun newInstance() = HomeTabLoyaltyManager()
    }
}
