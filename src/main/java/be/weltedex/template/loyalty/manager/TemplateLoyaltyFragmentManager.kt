/*
 * Hosts the loyalty tab's navigation: once the base tab manager has built its view, it installs
 * the loyalty graph and passes a start argument that marks template mode.
 */
package be.weltedex.template.loyalty.manager

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment

class TemplateLoyaltyFragmentManager : BaseTabManagerFragment(R.layout.home_main_tab_loyalty_template_manager) {
    override var rootFragmentIds: Int = R.id.mainTabLoyaltyTemplateFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so the base setup comes first. The bundle reaches
        // the graph's start destination as its arguments.
        navController.setGraph(R.navigation.main_tab_loyalty_template, bundleOf(
                "loyalty.is_template" to true
        ))
    }

    companion object {
        fun newInstance() = TemplateLoyaltyFragmentManager()
    }
}
