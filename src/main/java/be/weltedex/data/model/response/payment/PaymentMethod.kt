/*
 * Models a payment method decoded with kotlinx.serialization and turns its numeric type into a
 * list of PaymentMethodItem entries for display. createMethods needs a Context to resolve the
 * labels and overwrites the mutable methods list. The companion DiffUtil callback lets a list
 * adapter compare methods by id and by full value.
 */
package be.weltedex.data.model.response.payment

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val id: Long? = null,
    @PaymentMethodType val type: Int? = null,
    @SerialName("type_display") val typeDisplay: String? = null,
    @SerialName("api_token") val apiToken: String? = null,

    val takeout: Boolean = false,
    val delivery: Boolean = false,
    @SerialName("in_house") val inHouse: Boolean = false,

    var methods: List<PaymentMethodItem>? = null,

    var selected: Boolean = false,
) {
    /** Fills [methods] with the selectable options for this method's [type]; unknown types leave it unchanged. */
    fun createMethods(context: Context) {
        // A null type matches no branch, so methods keeps its current value.
        when (type) {
            // Type 0 expands to four entries that share this method's id, with third arguments 0
            // through 3.
            0 -> {
                methods = listOf(
                    PaymentMethodItem(context.getString(R.string.payment_method_bancontact), id, 0, 0, R.drawable.ic_bancontact),
                    PaymentMethodItem(context.getString(R.string.payment_method_ideal), id, 1, 0, R.drawable.ic_ideal),
                    PaymentMethodItem(context.getString(R.string.payment_method_mastercard), id, 2, 0, R.drawable.ic_mastercard),
                    PaymentMethodItem(context.getString(R.string.payment_method_visa), id, 3, 0, R.drawable.ic_visa)
                )
            }
            1 -> {
                methods = listOf(
                    PaymentMethodItem(context.getString(R.string.payment_method_payconiq), id, 4, 1, R.drawable.ic_payconiq),
                )
            }
            // Types 2 and 3 pass null instead of id and both use 5 as the third argument, so only
            // the fourth argument tells them apart.
            2 -> {
                methods = listOf(
                    PaymentMethodItem(context.getString(R.string.payment_method_cash), null, 5, 2, R.drawable.ic_cash),
                )
            }
            // This entry passes 0 as its drawable.
            3 -> {
                methods = listOf(
                    PaymentMethodItem(context.getString(R.string.payment_method_op_factuur), null, 5, 3, 0),
                )
            }
        }
    }
    companion object {
        val diff = object : DiffUtil.ItemCallback<PaymentMethod>() {
            // Items match by id alone, so two methods with null ids count as the same item.
            override fun areItemsTheSame(
                oldItem: PaymentMethod,
                newItem: PaymentMethod
            ) = oldItem.id == newItem.id

            // Data-class equality covers every constructor property, including selected and
            // methods, so toggling selection or rebuilding methods counts as a content change.
            override fun areContentsTheSame(
                oldItem: PaymentMethod,
                newItem: PaymentMethod
            ) = oldItem == newItem
        }
    }
}
