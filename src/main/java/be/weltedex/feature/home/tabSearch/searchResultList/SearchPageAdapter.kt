/*
 * Feeds a view pager with one restaurant-list page per category, titled with the category name in
 * upper case and built for the current pick-up option. Submitting or clearing the list notifies
 * the pager, which then rebuilds its pages.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.feature.home.tabSearch.itemPages.PagerRestaurantsFragment

class SearchPageAdapter (
  fm: FragmentManager,
  private var pickUpOption: PickUpOptionsType = PickUpOptionsType.TakeAway
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  private var _category: List<CategoryResponse>? = null

  fun submit(list: List<CategoryResponse>?) {
    _category = list
    notifyDataSetChanged()
  }

  /**
   * Does not notify the pager, so only pages created after this call receive the new option.
   */
  fun updatePickUpOption(option: PickUpOptionsType) {
   pickUpOption = option
  }

  fun clear() {
    _category = null
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return _category?.size ?: 0
  }

  override fun getItem(position: Int): Fragment {
    return PagerRestaurantsFragment.newInstance(
      pickUpOption,
      _category?.get(position)?.lstRestaurant
    )
  }

  override fun getPageTitle(position: Int): CharSequence {
    return _category?.get(position)?.name?.uppercase() ?: ""
  }

  /**
   * POSITION_NONE makes the pager drop and recreate every page on each notifyDataSetChanged, so a
   * submitted list replaces stale pages.
   */
  override fun getItemPosition(obj: Any): Int {
    return PagerAdapter.POSITION_NONE
  }

}
