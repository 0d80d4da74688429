package be.weltedex.feature.home.tabAccount

import androidx.lifecycle.ViewModel

/**
 * The view model scoped to the account tab's graph (main_tab_profile_graph), shared by its screens.
 */
class TabProfileScopeVM : ViewModel()
