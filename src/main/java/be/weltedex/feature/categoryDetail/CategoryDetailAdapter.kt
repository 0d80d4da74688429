/*
 * Turns a list of Restaurant items into two kinds of rows, restaurant rows and section title rows,
 * chosen by each item's type value. getItemViewType returns a layout resource id as the view type,
 * and bindData branches on the same type value, so the two checks must stay in step. The
 * constructor's type decides whether a restaurant row's subtitle shows the favorite count or the
 * latest order date. The diff callback and the click listener are passed straight to
 * BaseListAdapter.
 */
package be.weltedex.feature.categoryDetail

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.databinding.ItemCategoryDetailBinding
import be.weltedex.databinding.ItemCategoryTitleBinding

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * The type defaults to LIKED; passing null, or any other value, takes the order-date branch in
 * bindData.
 */
class CategoryDetailAdapter(
    private val type: RestaurantType? = RestaurantType.LIKED,
    onItemClickListener: (Restaurant, Int) -> Unit
) :
    BaseListAdapter<Restaurant>(
        diffUtil = Restaurant.diff,
        onItemClickListener = onItemClickListener
    ) {
    // Type 0 rows are restaurant entries, every other type is a section title.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            0 -> R.layout.item_category_detail
            else -> R.layout.item_category_title
        }
    }

    override fun bindData(view: View, data: Restaurant, position: Int) {
        when (data.type) {
            0 -> {
                with(ItemCategoryDetailBinding.bind(view)) {
                    textTitle.text = data.name
                    // The image loads asynchronously through Coil's shared loader, and ic_no_img
                    // shows when the photo is null, while it loads and when it fails.
                    val imageLoader = Coil.imageLoader(iconAvatar.context)
                    val request = ImageRequest.Builder(iconAvatar.context)
                        .data(data.photo)
                        .target(iconAvatar)
                        .crossfade(true)
                        .fallback(R.drawable.ic_no_img)
                        .placeholder(R.drawable.ic_no_img)
                        .error(R.drawable.ic_no_img)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                    when (type) {
                        RestaurantType.LIKED -> {
                            // totalFavorite both picks the plural form and fills the number, so a
                            // count of 1 gets the singular wording.
                            textTimeOpen.text = context.resources.getQuantityString(R.plurals.format_favorites,data.totalFavorite,data.totalFavorite)
                        }

                        else -> {
                            val date = data.latestOrder?.createdAt
                            if (date != null) {
                                val day = date.textFormatRequest("dd/MM/yyyy")
                                val time = date.textFormatRequest("HH:mm")
                                textTimeOpen.text =
                                    view.context.getString(R.string.text_date_order_history, day, time)
                            } else {
                                // A reused row must be cleared here, or it would keep the previous
                                // restaurant's date.
                                textTimeOpen.text = ""
                            }
                        }
                    }
                    textDistance.text =
                        view.context.getString(R.string.format_distance, data.convertDistanceToKm())
                    textOpenStatus.setInvisibility(true)
                    // Comparing with true treats a null flag as false, which hides the icon.
                    iconFavoriteFriet.setVisibility(data.favorietFriet == true)
                    iconFavoriteKroket.setVisibility(data.koketteKroket == true)
                    // The reward icon shows when at least one extra is active with type 2; null
                    // extras give null, which counts as no reward.
                    val isHasReward = data.extras?.firstOrNull {
                        it.active == true && it.type == 2
                    } != null
                    iconReward.setVisibility(isHasReward)
                }
            }

            else -> {
                ItemCategoryTitleBinding.bind(view)
            }
        }
    }
}
