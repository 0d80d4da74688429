/*
 * Extension functions on FirebaseAnalytics that put error details into a Bundle of string
 * parameters and log it as an event. Two of them log under "order_error" and one logs under
 * "request_error". Every value goes in through putString, so ids, booleans and serialized objects
 * all arrive as text.
 */
package be.weltedex.extensions

import android.os.Bundle

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * The error text comes from result.message and the whole request is serialized with Gson.
 * isSuccess defaults to true, and a null is stored as the text "null".
 */
fun FirebaseAnalytics.logEventCreateOrder(name: String, orderParams: OrderRQ?, result: Resource.Error, isSuccess: Boolean? = true) {
    val bundle = Bundle()
    bundle.putString("destination", "Create payment with cash error")
    bundle.putString("method", "/api/v1/orders")
    bundle.putString("screen_class", "HomeTabCartVM")
    bundle.putString("creative_name", name)
    bundle.putString("success", isSuccess.toString())
    bundle.putString("content_error", result.message)

    bundle.putString("order_params", Gson().toJson(orderParams))
    this@logEventCreateOrder.logEvent("order_error", bundle)
}

/**
 * A null restaurantId stores a null restaurant_id, while string concatenation makes the method
 * path end in the text "null".
 */
fun FirebaseAnalytics.logEventGetRestaurantDetail(name: String, restaurantId: Long?, errorMessage: String?, isSuccess: Boolean? = true) {
    val bundle = Bundle()
    bundle.putString("content_error", errorMessage)
    bundle.putString("restaurant_id", restaurantId?.toString())
    bundle.putString("creative_name", name)

    bundle.putString("destination", "get restaurant detail by ws id")
    bundle.putString("method", "api/v1/workspaces/" + restaurantId)
    bundle.putString("success", isSuccess.toString())
    this@logEventGetRestaurantDetail.logEvent("order_error", bundle)
}

fun FirebaseAnalytics.logEventRequestFailed(message: String?, requestBody: String?) {
    val bundle = Bundle()
    // Null arguments are replaced with fixed fallback texts, so both parameters always carry a
    // value.
    bundle.putString("request_body", requestBody ?: "could not to get body")
    bundle.putString("request_message", message ?: "could not to get cause")

    bundle.putString("destination", "API request failed")
    bundle.putString("success", "false")
    this@logEventRequestFailed.logEvent("request_error", bundle)
}
