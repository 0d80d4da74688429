package be.weltedex.data.model.response.product

import android.content.Context
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.payment.PaymentMethodItem
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope

/**
 * Closed when the group is null, when today has no time slot with status 1, or once the current
 * time reaches the close time.
 */
fun Group?.isOpenForNow(): Boolean {
    if (this == null) return false

    val closeTimeFormat = closeTime.toLocalTime()
    val localTime = LocalDateTime.now()
    // ISO day of week, 1 for Monday through 7 for Sunday, so time slot day numbers must use the
    // same scale.
    val dayNumber = localTime.dayOfWeek.value

    // Status 1 marks the day as open
    val openOnThisDay =
        timeSlots?.find { it.dayNumber == dayNumber }?.status == 1

    // Strictly before, so at exactly the close time the group counts as closed.
    val beforeCloseTime = localTime.toLocalTime().isBefore(closeTimeFormat)

    return openOnThisDay && beforeCloseTime
}

/**
 * False for a null group or a null type.
 */
fun Group?.isSupportDelivery(): Boolean {
    val type = this?.type

    return this != null && type != null && PickUpOptionsType.fromInt(type) == PickUpOptionsType.Delivery
}

// Payment method types: 0 online (Mollie), 1 Payconiq, 2 cash, 3 invoice
suspend fun Group.createPaymentMethod(
    context: Context,
    paymentMethod: List<PaymentMethod>?
) = coroutineScope {
    // Methods are listed in the order online, Payconiq, invoice, cash, and each is added only when
    // its flag equals 1.
    val methods = mutableListOf<PaymentMethod>()

    if (paymentMollie == 1) {
        // First type 0 wallet with a non-null token; when none exists, the token and every wallet
        // id below stay null.
        val localWalletItems = paymentMethod?.find {
            it.apiToken != null && it.type == 0
        }
        methods.add(
            PaymentMethod(
                type = 0,
                apiToken = localWalletItems?.apiToken,
                items = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_bancontact),
                        walletId = localWalletItems?.id,
                        type = 0,
                        methodType = 0,
                        icon = R.drawable.ic_bancontact
                    ), PaymentMethodItem(
                        name = context.getString(R.string.payment_method_ideal),
                        walletId = localWalletItems?.id,
                        type = 1,
                        methodType = 0,
                        icon = R.drawable.ic_ideal
                    ),
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_mastercard),
                        walletId = localWalletItems?.id,
                        type = 2,
                        methodType = 0,
                        icon = R.drawable.ic_mastercard
                    ),
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_visa),
                        walletId = localWalletItems?.id,
                        type = 3,
                        methodType = 0,
                        icon = R.drawable.ic_visa
                    ),
                )
            )
        )
    }

    if (paymentPayconiq == 1) {
        // The item gets a wallet id when a matching wallet exists, but no token is passed and the
        // method is added either way.
        val localWalletItems = paymentMethod?.find {
            it.apiToken != null && it.type == 1
        }
        methods.add(
            PaymentMethod(
                type = 1, items = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_payconiq),
                        walletId = localWalletItems?.id,
                        type = 4,
                        methodType = 1,
                        icon = R.drawable.ic_payconiq
                    )
                )
            )
        )
    }

    if (paymentFactuur == 1) {
        methods.add(
            PaymentMethod(
                type = 3, items = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_op_factuur),
                        type = 5,
                        methodType = 3,
                        icon = 0
                    )
                )
            )
        )
    }

    if (paymentCash == 1) {
        methods.add(
            PaymentMethod(
                type = 2, items = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_cash),
                        type = 5,
                        methodType = 2,
                        icon = R.drawable.ic_cash
                    )
                )
            )
        )
    }

    // Drop the online method when no API token is available
    return@coroutineScope methods.filterNot {
        // A wallet with an empty token passes the lookup above yet is still dropped here; methods
        // of other types are never filtered.
        it.apiToken.isNullOrEmpty() && it.type == 0
    }
}
