package be.weltedex.feature.home.tabCart.tab.products

import be.weltedex.R
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.databinding.ItemCartOptionBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The options chosen for one cart line, each with its price for the line's quantity. An optional
 * option (min 0) can be removed; a required one shows the info icon instead.
 */
class CartOptionAdapter(
    private val cartItem: CartItem,
    private val onRemoveOption: (CartItem, OptionResponse) -> Unit,
) : BaseQuickAdapter<OptionResponse, BaseViewHolder>(R.layout.item_cart_option) {

    override fun convert(holder: BaseViewHolder, item: OptionResponse) {
        val binding = ItemCartOptionBinding.bind(holder.itemView)
        binding.textTitle.text = context.getString(R.string.cart_options_item_format, item.combineOptionsName(context))
        binding.textMoney.text = context.getString(
            R.string.format_price,
            item.calculatorSelectedPrices(cartItem.quantities)
        )
        binding.iconCartDeleteOption setVisibility (item.min == 0)
        binding.iconCartDeleteOptionInfo setVisibility (item.min != 0)
        binding.iconCartDeleteOption.setOnClickListener { onRemoveOption(cartItem, item) }
    }
}
