/*
 * Lists a category's products. When the list is null or empty, it puts a single default Product()
 * in its place, and any row whose id is -1 uses the empty-message layout instead of the detail
 * layout. The heart drawables are tinted with the template primary color when the adapter
 * attaches. Each detail row also hosts a horizontal LabelAdapter, and all rows share one view
 * pool.
 */
package be.weltedex.feature.product

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.setOnClickListener
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.databinding.ItemProductDetailBinding
import be.weltedex.databinding.ItemProductEmptyBinding
import be.weltedex.template.utils.getTemplatePrimaryColor
import coil.load
import coil.request.CachePolicy

/**
 * isHeartFavorite only chooses the empty-row message, while isLogin decides whether the heart
 * button is shown.
 */
class ProductAdapter(
    private val isLogin: Boolean,
    private val productDetail: ProductCategory,
    private val isHeartFavorite: Boolean = false,
    private val onItemClickListener: ((category: ProductCategory, product: Product, position: Int) -> Unit),
    private val onLikeProductListener: ((product: Product, position: Int) -> Unit)
) : BaseListAdapter<Product>(
    diffUtil = Product.diff
) {
    /**
     * One pool is shared by every row's label list, so label views are recycled across rows.
     */
    private val viewPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * Set in onAttachedToRecyclerView, and stays null before that.
     */
    private var color: Int? = null
    private var iconLike: Drawable? = null
    private var iconLikeFill: Drawable? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The two heart drawables are built once per attach, so each bind only swaps references.
        color = context.getTemplatePrimaryColor()
        iconLike = ContextCompat.getDrawable(context, R.drawable.ic_heart_light)?.apply {
            DrawableCompat.setTint(this, color!!)
        }
        iconLikeFill = ContextCompat.getDrawable(context, R.drawable.ic_heart_fill)?.apply {
            DrawableCompat.setTint(this, color!!)
        }
    }

    override fun bindData(view: View, data: Product, position: Int) {
        // The -1 id marks the placeholder row. This check must agree with getItemViewType, which
        // picked the layout this view was inflated from.
        if (data.id == -1L) {
            val binding = ItemProductEmptyBinding.bind(view)
            if (isHeartFavorite) {
                binding.textEmpty.setText(R.string.text_no_favorite_items)
            } else {
                binding.textEmpty.setText(R.string.text_no_items)
            }
        } else {
            val binding = ItemProductDetailBinding.bind(view)
            binding.textRestaurantName.text = data.name
            binding.textDescription.text = data.description
            binding.textPrice.text =
                view.context.getString(R.string.format_price, data.price?.toFloat() ?: 0F)
            binding.textPrice.textColor(color = color)
            binding.avatar.visibility = if (data.photo != null) View.VISIBLE else View.GONE
            binding.avatar.load(data.photo) {
                crossfade(true)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            // Only an explicit true shows these badges, and null counts as not set.
            binding.iconFavorite.setVisibility(data.favorietFriet == true)
            binding.iconFavoriteKroket.setVisibility(data.koketteKroket == true)
            binding.container.setOnClickListener {
                onItemClickListener.invoke(productDetail, data, position)
            }
            binding.btnHeart.setVisibility(isLogin)
            binding.btnHeart.setImageDrawable(getLikeDrawable(data.liked))
            binding.btnHeart.setOnClickListener(View.OnClickListener {
                // Flips the like in place, with null treated as false, so null becomes true and
                // true becomes false. The listener sees the new value, and notifyItemChanged
                // rebinds the row so getLikeDrawable picks the matching heart.
                data.liked = !(data.liked ?: false)
                onLikeProductListener.invoke(data, position)
                notifyItemChanged(position)
            })
            binding.listLabel.setHasFixedSize(true)
            binding.listLabel.setRecycledViewPool(viewPool)
            // A new layout manager and LabelAdapter are created on every bind. The prefetch count
            // is the raw label count, taken before filtering.
            binding.listLabel.layoutManager = LinearLayoutManager(context).apply {
                reverseLayout = false
                orientation = LinearLayoutManager.HORIZONTAL
                initialPrefetchItemCount = data.labels?.size ?: 0
            }

            val labelAdapter = LabelAdapter()
            // Only labels whose type is above 0 are shown.
            labelAdapter.submitList(data.labels?.filter { it.type!! > 0 })
            binding.listLabel.adapter = labelAdapter
        }
    }

    override fun submitList(list: List<Product>?) {
        // A null or empty list becomes a one-item list, so the empty message shows instead of a
        // blank list; for example, submitList(emptyList()) gives an item count of 1.
        if (list.isNullOrEmpty()) super.submitList(listOf(Product())) else super.submitList(
            list
        )
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // View types are the layout resource ids themselves, chosen by the same -1 check that
        // bindData uses.
        return if (data.id == -1L)
            R.layout.item_product_empty
        else
            R.layout.item_product_detail
    }

    private fun getLikeDrawable(like: Boolean?): Drawable? {
        // Both null and false give the outline heart.
        return if (like == true)
            iconLikeFill
        else
            iconLike
    }
}
