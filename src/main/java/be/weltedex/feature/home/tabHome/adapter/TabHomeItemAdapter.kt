/*
 * Binds one restaurant card in a horizontal row: it loads the photo with Coil, toggles two badges,
 * and shows the name and distance. getItemCount trims the rows to maxSize.
 */
package be.weltedex.feature.home.tabHome.adapter

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.Restaurant
import be.weltedex.databinding.ItemTabHomeHorizontalBinding

import coil.load
import coil.request.CachePolicy

import kotlin.math.min

class TabHomeItemAdapter(
    private val maxSize: Int,
    onItemClickListener: (Restaurant, Int) -> Unit
) : BaseListAdapter<Restaurant>(Restaurant.diff, R.layout.item_tab_home_horizontal, onItemClickListener) {
    override fun bindData(view: View, data: Restaurant, position: Int) {
        ItemTabHomeHorizontalBinding.bind(view).also { binding ->
            binding.tabHomeIcon.run {
                val icon = data.photo
                // The same ic_no_img drawable shows while loading, for a null photo and after a
                // failed load.
                load(icon) {
                    crossfade(true)
                    placeholder(R.drawable.ic_no_img)
                    fallback(R.drawable.ic_no_img)
                    error(R.drawable.ic_no_img)
                    diskCachePolicy(CachePolicy.ENABLED)
                }
            }
            // Only an explicit true shows a badge, while false or null hides it. The favorietFriet
            // badge uses GONE and frees its space; the koketteKroket badge uses INVISIBLE and
            // keeps it.
            binding.iconFavoriteFriet.visibility = if (data.favorietFriet == true) View.VISIBLE else View.GONE
            binding.iconFavoriteKroket.visibility = if (data.koketteKroket == true) View.VISIBLE else View.INVISIBLE
            binding.tabHomeTitle.text = data.name
            binding.tabHomeDistant.text = context.getString(R.string.format_distance, data.convertDistanceToKm())
        }
    }

    /**
     * This returns the smaller of maxSize and the base count, so maxSize 5 with 8 items shows 5,
     * and with 3 items shows 3.
     */
    override fun getItemCount(): Int {
        return min(maxSize, super.getItemCount())
    }
}
