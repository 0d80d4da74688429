/*
 * Binds each Allergens row by loading its icon into the row's image with Coil; BaseQuickAdapter
 * inflates product_detail_allergies_item and calls convert for every row.
 */
package be.weltedex.feature.product.detail

import be.weltedex.R
import be.weltedex.data.model.response.product.Allergens
import be.weltedex.databinding.ProductDetailAllergiesItemBinding
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The allergen icons of a product.
 */
class ProductDetailAllergensAdapter :
    BaseQuickAdapter<Allergens, BaseViewHolder>(R.layout.product_detail_allergies_item) {

    override fun convert(holder: BaseViewHolder, item: Allergens) {
        // A missing or failing icon shows the same ic_no_img as while loading.
        ProductDetailAllergiesItemBinding.bind(holder.itemView).allergiesIcon.load(item.icon) {
            placeholder(R.drawable.ic_no_img)
            error(R.drawable.ic_no_img)
        }
    }
}
