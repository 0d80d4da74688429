/*
 * List adapter that shows one image per item; each item is a drawable resource id, and items are
 * compared with intDiffUtil.
 */
package be.weltedex.feature.walkthrough

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.databinding.ItemOnBoardingBinding

class OnBoardingAdapter : BaseListAdapter<Int>(
  diffUtil = intDiffUtil,
  layout = R.layout.item_on_boarding
) {

  override fun bindData(view: View, data: Int, position: Int) {
    val binding = ItemOnBoardingBinding.bind(view)
    binding.iconOnBoarding.setImageResource(data)
  }
}
