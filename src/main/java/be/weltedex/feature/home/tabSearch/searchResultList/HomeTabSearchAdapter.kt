/*
 * Binds restaurant search results into RecyclerView rows and picks a layout per item from its id
 * and type. Items go in through submitList, which swaps an empty or null list for one default
 * Restaurant so the list is never empty. bindData then fills only real restaurant rows. The
 * pickUpOption given at construction decides which fields are shown: Group Order hides pricing,
 * status and time; Delivery adds the minimum price and fee from the matching distance bracket.
 * Clicks are passed to the optional callback.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import android.view.View

import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.model.response.workspace.getMinTimeOrderByOrderType
import be.weltedex.databinding.ItemTabSearchRestaurantBinding

import coil.load
import coil.request.CachePolicy

import com.google.android.material.color.MaterialColors

class HomeTabSearchAdapter(
    val data: List<Restaurant>? = null,
    private val pickUpOption: PickUpOptionsType = PickUpOptionsType.TakeAway,
    private val onItemClickListener: ((restaurant: Restaurant, position: Int) -> Unit)? = null
) : BaseListAdapter<Restaurant>(Restaurant.diff) {

    /**
     * Real restaurants (id not -1, type 0) use the item layout, and id -1 with type 1 marks a
     * section title. Any other pair gets the empty layout: id 5 with type 1, for example, falls
     * through to empty.
     */
    override fun getItemViewType(position: Int): Int = when {
        getItem(position).id != -1L && getItem(position).type == 0 -> R.layout.item_tab_search_restaurant
        getItem(position).id == -1L && getItem(position).type == 1 -> R.layout.item_search_restaurant_title
        else -> R.layout.item_home_search_restaurant_empty
    }

    override fun bindData(view: View, data: Restaurant, position: Int) {
        // Rows with id -1 are not bound, since only the restaurant item layout matches
        // ItemTabSearchRestaurantBinding.
        if (data.id == -1L) {
            return
        }
        val binding = ItemTabSearchRestaurantBinding.bind(view)

        // The same kilometre value picks the delivery bracket and is shown as the distance text.
        val distance = data.convertDistanceToKm()

            // Returns the first delivery condition whose inclusive range [areaStart, areaEnd]
            // holds the distance. With brackets 0–3 and 3–6, a distance of 3.0 matches 0–3 first.
            // It returns null when the list is null or no bracket matches.
            fun getDeliveryConditions(): WorkspaceDelivery? {
                data.settingDeliveryConditions?.apply {
                    val item = find { item ->
                        item.areaStart <= distance && distance <= item.areaEnd
                    }
                    if (item != null) {
                        return item
                    }
                }
                return null
            }

            // Show and hide component
            if (pickUpOption == PickUpOptionsType.GroupOrder) {
                binding.textMinPrice.invisible()
                binding.textOpenStatus.invisible()
                binding.textDeliverShip.invisible()
                binding.textDeliverTime.invisible()
                binding.textPriceMaxOrMin.invisible()
            } else {
                // Show
                binding.textOpenStatus.visible()
                binding.textDeliverTime.visible()
                // Without settingPreference the minimum time is shown as 0.
                binding.textDeliverTime.text = data.settingPreference?.let {
                    context.getString(
                        R.string.format_time_minimum_2,
                        it.getMinTimeOrderByOrderType(pickUpOption.value)
                    )
                } ?: context.getString(
                    R.string.format_time_minimum_2,
                    0
                )

                // Show and hide Home Delivery
                if (pickUpOption == PickUpOptionsType.Delivery) {
                    // Minimum price and fee are shown only when the distance falls inside a
                    // bracket. A fee of exactly 0.0 shows the free text instead of a price.
                    val delivery = getDeliveryConditions()
                    if (delivery != null) {
                        binding.textMinPrice.visible()
                        binding.textDeliverShip.visible()
                        binding.textPriceMaxOrMin.visible()
                        binding.textMinPrice.text = context.getString(
                            R.string.format_price,
                            delivery.priceMin
                        )
                        if (delivery.price == 0.0) {
                            binding.textDeliverShip.setText(R.string.text_free_2)
                        } else {
                            binding.textDeliverShip.text = context.getString(
                                R.string.format_price,
                                delivery.price
                            )
                        }
                    } else {
                        // Outside every bracket the delivery figures are made invisible rather
                        // than gone, so they still take up layout space.
                        binding.textMinPrice.invisible()
                        binding.textDeliverShip.invisible()
                        binding.textPriceMaxOrMin.invisible()
                    }
                } else {
                    // Hide
                    binding.textMinPrice.invisible()
                    binding.textDeliverShip.invisible()
                    binding.textPriceMaxOrMin.invisible()
                }
            }

            // Show or hide reward icon
            val foundFreeFriet = data.extras?.find { item ->
                item.active == true && item.type == 2
            } != null
            // Outside Delivery the reward icon simply follows whether such an extra exists.
            var showFreeFriet =
                foundFreeFriet
            if (pickUpOption == PickUpOptionsType.Delivery) {
                showFreeFriet =
                    !(data.koketteKroket == true && data.favorietFriet == true && foundFreeFriet)
            }
            binding.iconReward.setVisibility(showFreeFriet)


            // Set content
            binding.textTitle.text = data.name
            binding.textCategories.text = data.belongToCategories()
            binding.textDistance.text = context.getString(
                R.string.format_distance,
                distance
            )
            if (data.isOpen == true) {
                binding.textOpenStatus.setText(R.string.restaurant_state_open)
                binding.textOpenStatus.setTextColor(
                    MaterialColors.getColor(
                        binding.root,
                        android.R.attr.colorPrimary
                    )
                )
            } else {
                // Closed or unknown open state shows an empty status text.
                binding.textOpenStatus.text = ""
            }
            if (data.koketteKroket == true) {
                binding.iconFavoriteKroket.visible()
            } else {
                binding.iconFavoriteKroket.gone()
            }
            if (data.favorietFriet == true) {
                binding.iconFavorite.visible()
            } else {
                binding.iconFavorite.gone()
            }
            // Coil shows the same image while loading, for a null photo and on error, and keeps
            // the result in its disk cache.
            binding.iconAvatar.load(data.photo) {
                placeholder(R.drawable.ic_no_img)
                fallback(R.drawable.ic_no_img)
                error(R.drawable.ic_no_img)
                diskCachePolicy(CachePolicy.ENABLED)
            }

            // Passes the bound restaurant and the position it was bound at. Nothing happens when
            // no callback was given.
            view.setOnClickListener {
                onItemClickListener?.invoke(data, position)
            }
        }

    /**
     * An empty or null list is replaced by a single default Restaurant so the adapter still shows
     * one row. Which layout that row gets follows from that object's id and type.
     */
    override fun submitList(list: List<Restaurant>?) {
        if (list.isNullOrEmpty()) {
            super.submitList(listOf(Restaurant()))
        } else {
            super.submitList(list)
        }

    }

}
