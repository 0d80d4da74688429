package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.history.History
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteImplReOrderFlow(private val impl: RemoteImpl, private val oldOrder: History) {

    suspend fun emitReOrder(collector: FlowCollector<Resource<Triple<Restaurant, List<CartItem>, Boolean>?>>) {

        // Loading goes out first; the remote requests and the later results follow in the same
        // coroutine, since a flow may not emit from another context.
        collector.emit(Resource.Loading)

        coroutineScope {

            RemoteImplReOrderLoad(impl, oldOrder, collector).load(this)

        }

    }
}
