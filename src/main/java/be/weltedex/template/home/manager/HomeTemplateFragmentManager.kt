/*
 * Tab manager fragment that inflates the home template manager layout, names its root fragment id
 * and is created through newInstance.
 */
package be.weltedex.template.home.manager

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment

class HomeTemplateFragmentManager : BaseTabManagerFragment(R.layout.home_main_tab_home_template_manager) {

    override var rootFragmentIds: Int = R.id.mainTabHomeTemplateFragmentManager

    companion object {
        fun newInstance() = HomeTemplateFragmentManager()
    }
}
