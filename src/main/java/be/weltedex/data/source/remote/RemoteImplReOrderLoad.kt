/*
 * Rebuilds a cart from a past order. It checks that the old order has a type and items, fetches
 * the restaurant details and opening hours at the same time, and picks which ordering mode can be
 * reused. It then fetches each old product at the same time as the others and emits one Success.
 * Every early exit emits Success(null) rather than an error. Two IntRef counters are passed to
 * every product fetch so the tasks running side by side can add to shared totals, and the result's
 * Boolean is derived from them.
 */
package be.weltedex.data.source.remote

import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.OrderProduct
import be.weltedex.data.model.response.history.getOrderType
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteImplReOrderLoad(
    internal val parent: RemoteImpl,
    internal val oldOrder: History,
    private val collector: FlowCollector<Resource<Triple<Restaurant, List<CartItem>, Boolean>?>>
) {

    /**
     * Shared by every request helper below and built from this loader, so the helpers can reach
     * parent and oldOrder.
     */
    private val reOrderScope = CreateReOrderScope(this)

    suspend fun load(coroutScope: CoroutineScope) {

        val oldOrderType = oldOrder.type

        if (oldOrderType == null) {

            collector.emit(Resource.Success(null))

            return
        }

        val oldOrderItems: List<OrderProduct>? = oldOrder.items

        if (oldOrderItems.isNullOrEmpty()) {

            collector.emit(Resource.Success(null))

            return
        }

        var installWorkSpace: Restaurant? = null

        val workSpaceOpeningHour: List<WorkSpaceOpeningHour>?

        val reOrderType: PickUpOptionsType? = oldOrder.getOrderType()

        // Both requests are started before either is awaited, so they run at the same time on the
        // caller's scope.
        val restaurantRequestDeferred = coroutScope.async {
            ReOrderRestaurantDetailAsync(reOrderScope)()
        }

        val restaurantRequestWorkSpaceHoursDeferred = coroutScope.async {
            ReOrderRestaurantOpenHourSetting(reOrderScope)()
        }

        installWorkSpace = restaurantRequestDeferred.await()

        workSpaceOpeningHour = restaurantRequestWorkSpaceHoursDeferred.await()

        // If either the restaurant or its opening hours is missing, nothing can be rebuilt.
        if (workSpaceOpeningHour == null || installWorkSpace == null) {

            collector.emit(Resource.Success(null))

            return
        }

        val cart = Cart(installWorkSpace)

        //是否是团体单逻辑
        val isGroupOrderOpen = installWorkSpace.extras?.any { item ->
            item.type == 1 && item.active == true
        } ?: false

        //是否开放自提
        val deliveryOrderHour = workSpaceOpeningHour.firstOrNull { item ->
            item.type == PickUpOptionsType.TakeAway.value
        }

        // This flag is read from the TakeAway entry, and it gates the TakeAway branch below.
        val isDeliveryOrderHourOpen = deliveryOrderHour?.active == true

        //是否开放配送
        val takeWayOrderHour = workSpaceOpeningHour.firstOrNull { item ->
            item.type == PickUpOptionsType.Delivery.value
        }

        // This flag is read from the Delivery entry, and it gates the Delivery branch below.
        val isTakeWayOrderOpen = takeWayOrderHour?.active == true

        var isSupportDelivery = false

        //是否能点团体单
        var isGroupOrderHandle = false

        //是否能点自提单
        var isTakeAwayOrderHandle = false

        //是否能点配送单
        var isDeliveryOrderHandle = false

        // Group detail is fetched only when the restaurant has an active extra of type 1 and the
        // old order was a group order. A null group aborts the whole reorder.
        if (isGroupOrderOpen) {

            if (reOrderType == PickUpOptionsType.GroupOrder) {

                val groupOrderDataDeferred = coroutScope.async {
                    ReOrderGroupDetailAsync(reOrderScope)()
                }

                val groupData: Group? = groupOrderDataDeferred.await()

                if (groupData == null) {

                    collector.emit(Resource.Success(null))

                    return
                }

                isSupportDelivery = groupData.isSupportDelivery()

                cart.groupOrder = groupData

                cart.deliveryMode = PickUpOptionsType.GroupOrder.value

                isGroupOrderHandle = true

            }
        }

        // The three mode branches test different reOrderType values, so at most one of them sets
        // deliveryMode.
        if (isDeliveryOrderHourOpen && reOrderType == PickUpOptionsType.TakeAway) {

            cart.deliveryMode = PickUpOptionsType.TakeAway.value

            isTakeAwayOrderHandle = true

        }

        if (isTakeWayOrderOpen && reOrderType == PickUpOptionsType.Delivery) {

            isSupportDelivery = true

            cart.deliveryMode = PickUpOptionsType.Delivery.value

            cart.deliveryAddress = null

            isDeliveryOrderHandle = true

        }

        // If the old order's mode is not open now, nothing is reordered.
        if (!(isGroupOrderHandle || isTakeAwayOrderHandle || isDeliveryOrderHandle)) {

            collector.emit(Resource.Success(null))

            return
        }

        // Items are distinct by category id, with null counted as one category. For example,
        // categories 5, 5 and 7 give a size of 2.
        val categoryIdSet = oldOrderItems.distinctBy { item1 ->
            item1.product?.category?.id
        }

        val categoryWithGroupExtraCount = Ref.IntRef()

        val productWithGroupExtraCount = Ref.IntRef()

        // The counters are shared with the product requests, which update them while running
        val carts = oldOrderItems.filter { item1 ->
            item1.productID != null
        }.map { item1Element ->
            coroutScope.async {
                // Each fetch gets its own BooleanRef copy of isSupportDelivery, so a change inside
                // one fetch reaches neither the others nor the local variable. Both counters are
                // shared.
                ReOrderProductFetch(
                    item1Element,
                    reOrderScope,
                    coroutScope,
                    Ref.BooleanRef().apply { element = isSupportDelivery },
                    categoryWithGroupExtraCount,
                    productWithGroupExtraCount
                )()
            }
        }.awaitAll()

        LogUtils.e(carts.filterNotNull())

        // With 2 categories, a category count of 1, a product count of 1 and delivery support,
        // this is true. If the category count reaches 2, it is false.
        val isReOrderSuccessWhenNoExtraProductAddToCart =
            categoryWithGroupExtraCount.element != categoryIdSet.size && isSupportDelivery && productWithGroupExtraCount.element >= 1

        collector.emit(
            Resource.Success(
                Triple(
                    installWorkSpace,
                    carts.filterNotNull(),
                    isReOrderSuccessWhenNoExtraProductAddToCart
                )
            )
        )

    }

}
