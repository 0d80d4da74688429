/*
 * Shows product categories as rows, each with its name, a sort button and a nested vertical list
 * of that category's products bound through ProductAdapter. Every nested list shares one
 * RecycledViewPool. Login state is kept here and handed to each nested adapter when a row binds,
 * so setLogin has to rebind every row. Liking a product changes the Product object in place and
 * then redraws only the rows that contain it.
 */
package be.weltedex.feature.product

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.databinding.ItemProductTitleBinding

class ProductsAdapter(
    private val onItemClickListener: (ProductCategory, Product, Int) -> Unit,
    private val onLikeProductListener: (Product, Int) -> Unit,
    private val onSortCategoryProduct: (
        (view: View, category: ProductCategory, position: Int) -> Unit
    )? = null
) : BaseListAdapter<ProductCategory>(ProductCategory.diff, R.layout.item_product_title) {

    private var isLogin: Boolean = false

    // Shared between the nested product lists of all categories
    private val viewPool by lazy { RecyclerView.RecycledViewPool() }

    public override fun getItem(position: Int) = super.getItem(position) as ProductCategory

    /**
     * Gives an empty string for a position outside the list, such as -1 or currentList.size.
     */
    fun getHeaderForCurrentPosition(position: Int): String {
        return if (position < 0 || currentList.size <= position)
            ""
        else
            getItem(position).name
    }

    fun findAndLikeProductById(productId: Long?, like: Boolean) {
        currentList.forEachIndexed categories@{ categoryIndex, category ->
            category.products?.forEach { product ->
                if (productId != null && product.id == productId) {
                    // The Product is changed in place, so a list diff would not notice;
                    // notifyItemChanged is what redraws the row.
                    product.liked = like
                    notifyItemChanged(categoryIndex)
                    // This ends only the current category's lambda, so later categories are still
                    // scanned, and a product listed in several categories is updated in each.
                    return@categories
                }
            }
        }
    }

    override fun bindData(view: View, data: ProductCategory, position: Int) {
        val binding = ItemProductTitleBinding.bind(view)

        binding.textCategory.text = data.name
        binding.btnSort.setOnClickListener {
            // Passes the position captured when the row was bound.
            onSortCategoryProduct?.invoke(it, data, position)
        }
        binding.btnSort.visibility =
            if (!data.products.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        binding.listItems.setHasFixedSize(true)
        binding.listItems.setRecycledViewPool(viewPool)

        binding.listItems.layoutManager = LinearLayoutManager(context).apply {
            reverseLayout = false
            orientation = RecyclerView.VERTICAL
            // Prefetches as many rows as the category has products.
            initialPrefetchItemCount = data.products?.size ?: 0
        }
        binding.listItems.adapter = ProductAdapter(
            isLogin, data, data.name == context.getString(R.string.text_favorites), onItemClickListener, onLikeProductListener
        ).also {
            it.submitList(data.products)
        }
    }

    fun setLogin(isLogin: Boolean) {
        this.isLogin = isLogin
        notifyDataSetChanged()
    }

}
