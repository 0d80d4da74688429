/*
 * Builds the NavDirections for the navigation actions that start from the home template screen.
 * Each factory wraps a single action id in ActionOnlyNavDirections, so no arguments travel with
 * the move, and the caller hands the result to a NavController to navigate.
 */
package be.weltedex.template.home.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class TemplateHomeFragmentDirections private constructor() {
    companion object {
        /**
         * The action id must be defined from the current destination in the navigation graph, or
         * NavController.navigate throws at runtime.
         */
        fun actionHomeTabMainTemplateFragmentToTabHomeTemplateInbox(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_tabHomeTemplateInbox)
        fun actionHomeTabMainTemplateFragmentToTabHomeTemplateHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_tabHomeTemplateHistory)
        fun actionHomeTabMainTemplateFragmentToTabHomeTemplateCategoryDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_tabHomeTemplateCategoryDetail)
        fun actionHomeTabMainTemplateFragmentToTabHomeTemplateInboxNotify(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_tabHomeTemplateInboxNotify)
        fun actionHomeTabMainTemplateFragmentToRestaurant(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_restaurant)
        fun actionHomeTabMainTemplateFragmentToJobsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_jobsFragment)
        fun actionHomeTabMainTemplateFragmentToTabHomeTemplateRestaurantInfoBottom2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_tabHomeTemplateRestaurantInfoBottom2)
        fun actionHomeTabMainTemplateFragmentToHomeChangeTemplate(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeTabMainTemplateFragment_to_homeChangeTemplate)
    }
}
