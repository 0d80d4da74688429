package be.weltedex.data.source.remote

import be.weltedex.data.model.request.HomeTabSearchRequest

/**
 * The search a restaurant list is asked for (restaurantAsync): the home search's request.
 */
typealias RestaurantRequest = HomeTabSearchRequest
