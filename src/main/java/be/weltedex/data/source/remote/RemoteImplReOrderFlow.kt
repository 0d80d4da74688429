package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.history.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteImplReOrderFlow(private val impl: RemoteImpl, private val oldOrder: History) {

    suspend fun emitReOrder(collector: FlowCollector<Resource<Triple<Restaurant, List<CartItem>, Boolean>?>>) {

        // Loading goes out first on the caller's context; the remote requests and the later
        // results then run on the IO dispatcher.
        collector.emit(Resource.Loading)

        withContext(Dispatchers.IO) {

            RemoteImplReOrderLoad(impl, oldOrder, collector).load(this)

        }

    }
}
