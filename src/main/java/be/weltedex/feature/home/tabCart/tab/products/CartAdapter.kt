/*
 * Binds cart lines for a BaseQuickAdapter. Each row's buttons call back with the row's CartItem,
 * and its options go to a nested CartOptionAdapter, which reports option removals through the same
 * callback.
 */
package be.weltedex.feature.home.tabCart.tab.products

import be.weltedex.R
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.cart.getTotalFee
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.databinding.ItemCartBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The cart lines: name, quantity with plus and minus, the line total and its options. The info
 * icon marks a product that is not available or not deliverable.
 */
class CartAdapter(
    private val onPlus: (CartItem) -> Unit,
    private val onMinus: (CartItem) -> Unit,
    private val onRemove: (CartItem) -> Unit,
    private val onRemoveOption: (CartItem, OptionResponse) -> Unit,
) : BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.item_cart) {

    /**
     * Runs on every bind, so the listeners are set again each time and always capture the item now
     * bound to the row.
     */
    override fun convert(holder: BaseViewHolder, item: CartItem) {
        val binding = ItemCartBinding.bind(holder.itemView)
        binding.textTitle.text = item.products.name
        binding.txtQuantity.text = item.quantities.toString()
        // The price shown is the line total from getTotalFee, not a unit price.
        binding.txtPrice.text = context.getString(R.string.format_price, item.getTotalFee())
        // Shown when either flag is false. Example: a product that is available but not valid for
        // delivery still shows the icon.
        binding.iconCartInfo setVisibility (!item.products.productAvailable || !item.products.validDelivery)
        binding.btnPlus.setOnClickListener { onPlus(item) }
        binding.btnMinus.setOnClickListener { onMinus(item) }
        binding.iconCartDelete.setOnClickListener { onRemove(item) }
        // A new option adapter is built on every bind, fed with a mutable copy of the line's
        // options and passed the line, so its prices use the line's quantity.
        binding.listOptions.adapter = CartOptionAdapter(item, onRemoveOption).apply {
            setNewInstance(item.options?.toMutableList())
        }
    }
}
