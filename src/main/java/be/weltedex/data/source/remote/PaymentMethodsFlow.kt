/*
 * Emits Loading, then a Success holding payment methods. When no group id is given, the list is
 * the payment methods fetched for the workspace. Otherwise it is built from the fetched group
 * detail combined with that workspace list. Every async block is awaited straight away, so the
 * remote calls run one after another, not in parallel.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.createPaymentMethod
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<PaymentMethod>?>>.paymentMethods(
    impl: RemoteImpl,
    workspaceId: Long?,
    groupId: Long?
) {
    emit(Resource.Loading)
    coroutineScope {
        val paymentMethodDeferred = async {
            impl.paymentMethodAsync(
                workspaceId = workspaceId
            )
        }
        // This must be awaited before the group branch because createPaymentMethod takes this list
        // as its input.
        val pmResult = paymentMethodDeferred.await()
        // Không có groupId thì trả luôn list payment
        if (groupId == null) {
            return@coroutineScope emit(Resource.Success(pmResult))
        } else {
            // Sau đó lấy chi tiết nhóm
            val groupPaymentTypeDeferred = async {
                impl.groupDetailAsync(
                    groupId
                )
            }
            val group: Group? = groupPaymentTypeDeferred.await()
            // Parse group line sang list payment method
            val listPaymentMethodDeferred = async {
                // If the group detail comes back null, this yields null, so Success(null) is
                // emitted rather than an error.
                group?.createPaymentMethod(
                    impl.context,
                    pmResult
                )
            }
            val listPaymentMethod = listPaymentMethodDeferred.await()
            emit(Resource.Success(listPaymentMethod))
        }
    }

}
