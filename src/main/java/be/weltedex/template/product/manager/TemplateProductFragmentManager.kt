/*
 * Declares the product tab manager. It only supplies its layout and root container id to the base
 * tab manager and sets no graph itself.
 */
package be.weltedex.template.product.manager

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment

class TemplateProductFragmentManager : BaseTabManagerFragment(R.layout.home_main_tab_product_template_manager) {
    override var rootFragmentIds: Int = R.id.mainTabProductTemplateFragmentManager

    companion object {
        fun newInstance() = TemplateProductFragmentManager()
    }
}
