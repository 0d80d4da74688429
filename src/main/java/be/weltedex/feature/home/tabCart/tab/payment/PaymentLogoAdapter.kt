/*
 * Binds one logo per payment option, used as the nested list inside each PaymentMethodAdapter row.
 */
package be.weltedex.feature.home.tabCart.tab.payment

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.payment.PaymentMethodItem
import be.weltedex.databinding.ItemPaymentMethodLogoBinding

/**
 * The logos of the options one payment method offers (Bancontact, iDEAL, ...).
 */
class PaymentLogoAdapter : BaseListAdapter<PaymentMethodItem>(PaymentMethodItem.diff, R.layout.item_payment_method_logo) {
    override fun bindData(view: View, data: PaymentMethodItem, position: Int) {
        // logo is a drawable resource id; PaymentMethodAdapter filters out options whose logo is 0
        // before submitting them here.
        ItemPaymentMethodLogoBinding.bind(view).paymentLogo.setImageResource(data.logo)
    }
}
