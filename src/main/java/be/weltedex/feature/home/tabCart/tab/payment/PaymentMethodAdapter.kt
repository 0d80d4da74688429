package be.weltedex.feature.home.tabCart.tab.payment

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.databinding.ItemPaymentMethodBinding

/**
 * The payment methods of the cart's restaurant or group: the names and logos of their options and
 * a radio button showing the chosen one.
 */
class PaymentMethodAdapter(onSelect: (PaymentMethod, Int) -> Unit) :
    BaseListAdapter<PaymentMethod>(PaymentMethod.diff, R.layout.item_payment_method, onSelect) {

    override fun bindData(view: View, data: PaymentMethod, position: Int) {
        ItemPaymentMethodBinding.bind(view).apply {
            paymentMethodName.text = data.methods?.joinToString { it.name.orEmpty() } ?: data.typeDisplay
            paymentMethodRadio.isChecked = data.selected
            paymentMethodRadio.isClickable = false
            paymentMethodLogos.adapter = PaymentLogoAdapter().apply {
                submitList(data.methods?.filter { it.logo != 0 })
            }
        }
    }
}
